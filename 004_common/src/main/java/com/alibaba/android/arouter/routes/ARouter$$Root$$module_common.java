package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route table of the common library in arouter-compiler's form, written by hand (no route compiler runs on
 * this module). */
public class ARouter$$Root$$module_common implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("consuchat", ARouter$$Group$$consuchat.class);
    routes.put("ordercs", ARouter$$Group$$ordercs.class);
    routes.put("personinfo", ARouter$$Group$$personinfo.class);
    routes.put("service_update", ARouter$$Group$$service_update.class);
  }
}
