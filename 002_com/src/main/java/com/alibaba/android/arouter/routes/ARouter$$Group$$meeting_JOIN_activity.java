/*
 * Registers the "/meeting_JOIN_activity/host" route, which opens JoinMeetingActivity once the
 * group registered under that name is loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.mobile_video.activity.JoinMeetingActivity;

import java.util.Map;

public class ARouter$$Group$$meeting_JOIN_activity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its capitals, while the path and group stored in the RouteMeta are
    // lower-cased.
    atlas.put("/meeting_JOIN_activity/host", RouteMeta.build(RouteType.ACTIVITY, JoinMeetingActivity.class, "/meeting_join_activity/host", "meeting_join_activity", null, -1, Integer.MIN_VALUE));
  }
}
