/*
 * Registers the provider route for ClcOrderDetailPresent under the "remote_order_service" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.presenter.clc.ClcOrderDetailPresent;

import java.util.Map;

public class ARouter$$Group$$remote_order_service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The provider table also maps an interface name to this class using the mixed-case form of
    // this path; this entry stores the lowercased form.
    atlas.put("/remote_order_service/ClcOrderDetailPresent", RouteMeta.build(RouteType.PROVIDER, ClcOrderDetailPresent.class, "/remote_order_service/clcorderdetailpresent", "remote_order_service", null, -1, -2147483648));
  }
}
