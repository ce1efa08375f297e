/*
 * Registers the "mobile" group's route, which maps "/mobile/video/meeting/MeetingMembersProvider"
 * to MeetingMemberActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.mobile_video.activity.MeetingMemberActivity;

import java.util.Map;

public class ARouter$$Group$$mobile implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The type is ACTIVITY, so navigating this path starts MeetingMemberActivity; the key keeps
    // its capitals while the stored path is lower-cased.
    atlas.put("/mobile/video/meeting/MeetingMembersProvider", RouteMeta.build(RouteType.ACTIVITY, MeetingMemberActivity.class, "/mobile/video/meeting/meetingmembersprovider", "mobile", null, -1, Integer.MIN_VALUE));
  }
}
