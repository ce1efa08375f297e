/*
 * Registers the one route of the "meeting_host_activity" group, mapping
 * "/meeting_host_activity/host" to HostMeetingActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.mobile_video.activity.HostMeetingActivity;

import java.util.Map;

public class ARouter$$Group$$meeting_host_activity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key, path and group are spelled alike here, so the route resolves by the same string it is
    // stored under.
    atlas.put("/meeting_host_activity/host", RouteMeta.build(RouteType.ACTIVITY, HostMeetingActivity.class, "/meeting_host_activity/host", "meeting_host_activity", null, -1, Integer.MIN_VALUE));
  }
}
