package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.common.byh.provider.UpdateVerStatusProvider;

import java.util.Map;

/**
 * Route table of the common library in arouter-compiler's form, written by hand (no route compiler runs on
 * this module). */
public class ARouter$$Group$$service_update implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/service_update/SERVICE_UPDATE_VER_STATUS", RouteMeta.build(RouteType.PROVIDER, UpdateVerStatusProvider.class, "/service_update/SERVICE_UPDATE_VER_STATUS", "service_update", null, -1, -2147483648));
  }
}
