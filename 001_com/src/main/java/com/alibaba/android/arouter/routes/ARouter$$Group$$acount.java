/*
 * Registers the two activity routes of the "acount" group into the router's path table when the
 * router asks this group to load.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.activity.AccountManagerCountryActivity;
import com.soldenia.doctor.worktable.activity.SchedulingManagerCountryActivity;

import java.util.Map;

public class ARouter$$Group$$acount implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the mixed-case path, while the RouteMeta stores its lowercased form. The
    // group "acount" matches the root table key for this class. There are no parameter types, the
    // priority is -1 and the extra flags are Integer.MIN_VALUE.
    atlas.put("/acount/AccountManagerCountryActivity", RouteMeta.build(RouteType.ACTIVITY, AccountManagerCountryActivity.class, "/acount/accountmanagercountryactivity", "acount", null, -1, -2147483648));
    // Built the same way as the route above: mixed-case key, lowercased stored path.
    atlas.put("/acount/SchedulingManagerCountryActivity", RouteMeta.build(RouteType.ACTIVITY, SchedulingManagerCountryActivity.class, "/acount/schedulingmanagercountryactivity", "acount", null, -1, -2147483648));
  }
}
