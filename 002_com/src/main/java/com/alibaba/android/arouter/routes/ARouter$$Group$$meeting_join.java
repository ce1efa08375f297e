/*
 * Registers the "meeting_join" group's route "/meeting_join/meetingjoin", which yields a
 * JoinMeetingFragment when navigated.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.mobile_video.ui.joinmeeting.JoinMeetingFragment;

import java.util.Map;

public class ARouter$$Group$$meeting_join implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Like the host fragment route, this entry carries no parameter types, priority -1 and extra
    // Integer.MIN_VALUE.
    atlas.put("/meeting_join/meetingjoin", RouteMeta.build(RouteType.FRAGMENT, JoinMeetingFragment.class, "/meeting_join/meetingjoin", "meeting_join", null, -1, Integer.MIN_VALUE));
  }
}
