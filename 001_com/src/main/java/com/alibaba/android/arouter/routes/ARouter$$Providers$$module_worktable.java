/*
 * Maps service interface names to provider RouteMeta entries so the router can resolve a service
 * by its interface type instead of by path. Each entry repeats the class, path and group of a
 * PROVIDER route from a group file, but here the paths keep their mixed case. Because the map is
 * keyed by interface name, a repeated key keeps only the last class put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.soldenia.doctor.worktable.presenter.clc.ClcOrderDetailPresent;
import com.soldenia.doctor.worktable.presenter.impl2.BHOrderApplyPresenter;
import com.soldenia.doctor.worktable.presenter.impl2.BHOrderDetailPresenter;
import com.soldenia.doctor.worktable.provider.ConsuNoticeReceiverProvider;
import com.soldenia.doctor.worktable.provider.OrderImplProvider;
import com.soldenia.doctor.worktable.service.HosCticyServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_worktable implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is the interface name and the value points at the same "/order_service/order" route
    // used for path lookup.
    providers.put("com.soldenia.common.byh.present.IOrderApplyPresenter", RouteMeta.build(RouteType.PROVIDER, BHOrderApplyPresenter.class, "/order_service/order", "order_service", null, -1, -2147483648));
    providers.put("com.soldenia.common.byh.present.IOrderDetailPresenter", RouteMeta.build(RouteType.PROVIDER, BHOrderDetailPresenter.class, "/order_service/order_detail", "order_service", null, -1, -2147483648));
    providers.put("com.soldenia.common.byh.service.IConsuNoticeReceiverProvider", RouteMeta.build(RouteType.PROVIDER, ConsuNoticeReceiverProvider.class, "/consu/notice/ConsuNoticeReceiverProvider", "consu", null, -1, -2147483648));
    // The path ends in SampleHospitalListFragment but targets the provider HosCticyServiceImpl,
    // matching the hosservice group entry.
    providers.put("com.soldenia.common.byh.service.HosCityListService", RouteMeta.build(RouteType.PROVIDER, HosCticyServiceImpl.class, "/hosservice/SampleHospitalListFragment", "hosservice", null, -1, -2147483648));
    // This key equals the IOrderDetailPresenter key put earlier, so Map.put replaces that entry.
    // Looking up the interface by name yields ClcOrderDetailPresent, and BHOrderDetailPresenter
    // stays reachable by its path "/order_service/order_detail".
    providers.put("com.soldenia.common.byh.present.IOrderDetailPresenter", RouteMeta.build(RouteType.PROVIDER, ClcOrderDetailPresent.class, "/remote_order_service/ClcOrderDetailPresent", "remote_order_service", null, -1, -2147483648));
    // This entry keeps the mixed-case path "/clc/orderdetail/OrderImplProvider", while the clc
    // group stores it lowercased.
    providers.put("com.soldenia.common.byh.service.OrderOpralProvider", RouteMeta.build(RouteType.PROVIDER, OrderImplProvider.class, "/clc/orderdetail/OrderImplProvider", "clc", null, -1, -2147483648));
  }
}
