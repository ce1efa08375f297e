/*
 * Registers two provider routes in the "order_service" group, one for BHOrderApplyPresenter and
 * one for BHOrderDetailPresenter. The provider table lists these same paths under interface names.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.presenter.impl2.BHOrderApplyPresenter;
import com.soldenia.doctor.worktable.presenter.impl2.BHOrderDetailPresenter;

import java.util.Map;

public class ARouter$$Group$$order_service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path is lowercase, so the key and the stored path match exactly.
    atlas.put("/order_service/order", RouteMeta.build(RouteType.PROVIDER, BHOrderApplyPresenter.class, "/order_service/order", "order_service", null, -1, -2147483648));
    // Looking up "/order_service/order_detail" by path always reaches BHOrderDetailPresenter.
    atlas.put("/order_service/order_detail", RouteMeta.build(RouteType.PROVIDER, BHOrderDetailPresenter.class, "/order_service/order_detail", "order_service", null, -1, -2147483648));
  }
}
