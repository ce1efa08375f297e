/*
 * Registers one route in the "meeting" group: the path "/meeting/invite/message" opens
 * DialogActivity as an activity route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.mobile_video.activity.DialogActivity;

import java.util.Map;

public class ARouter$$Group$$meeting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last three arguments give no parameter types, priority -1 and extra Integer.MIN_VALUE
    // for this route.
    atlas.put("/meeting/invite/message", RouteMeta.build(RouteType.ACTIVITY, DialogActivity.class, "/meeting/invite/message", "meeting", null, -1, Integer.MIN_VALUE));
  }
}
