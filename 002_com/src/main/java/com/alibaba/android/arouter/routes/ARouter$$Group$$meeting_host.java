/*
 * Registers the one route of the "meeting_host" group, mapping "/meeting_host/meeting_host" to
 * MeetingHostFragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.mobile_video.ui.meetinghost.MeetingHostFragment;

import java.util.Map;

public class ARouter$$Group$$meeting_host implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The FRAGMENT type means navigating this path yields a MeetingHostFragment instance rather
    // than starting an activity.
    atlas.put("/meeting_host/meeting_host", RouteMeta.build(RouteType.FRAGMENT, MeetingHostFragment.class, "/meeting_host/meeting_host", "meeting_host", null, -1, Integer.MIN_VALUE));
  }
}
