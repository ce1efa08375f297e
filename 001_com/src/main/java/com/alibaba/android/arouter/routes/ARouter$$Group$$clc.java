/*
 * Registers one provider route, whose class the router can instantiate as a service, when the
 * "clc" group is loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.provider.OrderImplProvider;

import java.util.Map;

public class ARouter$$Group$$clc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is a PROVIDER route. The same class is also listed under an interface name in the
    // module's provider table.
    atlas.put("/clc/orderdetail/OrderImplProvider", RouteMeta.build(RouteType.PROVIDER, OrderImplProvider.class, "/clc/orderdetail/orderimplprovider", "clc", null, -1, -2147483648));
  }
}
