package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.common.byh.provider.OrderTypeProvider;

import java.util.Map;

/**
 * Route table of the common library in arouter-compiler's form, written by hand (no route compiler runs on
 * this module). */
public class ARouter$$Group$$ordercs implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ordercs/pro/OrderTypeProvider", RouteMeta.build(RouteType.PROVIDER, OrderTypeProvider.class, "/ordercs/pro/OrderTypeProvider", "ordercs", null, -1, -2147483648));
  }
}
