/*
 * Maps each group name of this module to the class that fills in that group's routes, so a group's
 * entries can be loaded when that group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_mobile_video implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Seven groups are listed; each key is a path's first segment, for example
    // "/meeting_host/meeting_host" resolves through "meeting_host" to
    // ARouter$$Group$$meeting_host.
    routes.put("meeting", ARouter$$Group$$meeting.class);
    routes.put("meeting_JOIN_activity", ARouter$$Group$$meeting_JOIN_activity.class);
    routes.put("meeting_host", ARouter$$Group$$meeting_host.class);
    routes.put("meeting_host_activity", ARouter$$Group$$meeting_host_activity.class);
    routes.put("meeting_join", ARouter$$Group$$meeting_join.class);
    routes.put("meeting_service", ARouter$$Group$$meeting_service.class);
    routes.put("mobile", ARouter$$Group$$mobile.class);
  }
}
