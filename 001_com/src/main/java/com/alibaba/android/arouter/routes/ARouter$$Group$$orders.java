/*
 * Loads the "orders" group with a single fragment route for OrderDetailFragmentV2.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.OrderDetailFragmentV2;

import java.util.Map;

public class ARouter$$Group$$orders implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path has three segments, and only the first, "orders", names the group. The key keeps
    // mixed case.
    atlas.put("/orders/detail/OrderDetailFragmentV2", RouteMeta.build(RouteType.FRAGMENT, OrderDetailFragmentV2.class, "/orders/detail/orderdetailfragmentv2", "orders", null, -1, -2147483648));
  }
}
