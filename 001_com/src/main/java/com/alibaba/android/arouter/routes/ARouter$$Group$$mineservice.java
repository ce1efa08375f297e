/*
 * Adds one activity route, ServiceSettingCountryActivity, to the router's path table under the
 * "mineservice" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.activity.ServiceSettingCountryActivity;

import java.util.Map;

public class ARouter$$Group$$mineservice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument equals both the first path segment and the root table key "mineservice",
    // which is how the router reaches this group class.
    atlas.put("/mineservice/ServiceSettingCountryActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceSettingCountryActivity.class, "/mineservice/servicesettingcountryactivity", "mineservice", null, -1, -2147483648));
  }
}
