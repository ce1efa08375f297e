/*
 * Lists the common library's providers keyed by interface name, which is how ARouter's
 * navigation(Class) finds one. Each entry maps an interface's fully qualified name to its
 * implementing class, with the same path and group as the matching per-group table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.soldenia.common.byh.present.impl.PersonInfoPresenter;
import com.soldenia.common.byh.provider.ConsuChatReceiverProvider;
import com.soldenia.common.byh.provider.OrderTypeProvider;
import com.soldenia.common.byh.provider.UpdateVerStatusProvider;

import java.util.Map;

/**
 * Route table of the common library in arouter-compiler's form, written by hand (no route compiler runs on
 * this module). */
public class ARouter$$Providers$$module_common implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must equal the interface's exact qualified name. After a rename,
    // navigation(IConsChatReceProvider.class) finds no match, and it finds none either if the path
    // or group here drift from the group table.
    providers.put("com.soldenia.common.byh.service.IConsChatReceProvider", RouteMeta.build(RouteType.PROVIDER, ConsuChatReceiverProvider.class, "/consuchat/receiver/ConsuChatReceiverProvider", "consuchat", null, -1, -2147483648));
    providers.put("com.soldenia.common.byh.service.IOrderTypeProvider", RouteMeta.build(RouteType.PROVIDER, OrderTypeProvider.class, "/ordercs/pro/OrderTypeProvider", "ordercs", null, -1, -2147483648));
    providers.put("com.soldenia.common.byh.present.IPersonInfoPresenter", RouteMeta.build(RouteType.PROVIDER, PersonInfoPresenter.class, "/personinfo/PersonInfoPresenter", "personinfo", null, -1, -2147483648));
    providers.put("com.soldenia.common.byh.util.inter.IUpdateVerStatus", RouteMeta.build(RouteType.PROVIDER, UpdateVerStatusProvider.class, "/service_update/SERVICE_UPDATE_VER_STATUS", "service_update", null, -1, -2147483648));
  }
}
