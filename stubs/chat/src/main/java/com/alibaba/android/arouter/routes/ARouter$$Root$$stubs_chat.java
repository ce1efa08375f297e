/*
 * Route table of the chat module's stand-in (stubs/chat), in the form arouter-compiler writes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$stubs_chat implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("byhim", ARouter$$Group$$byhim.class);
    routes.put("chat", ARouter$$Group$$chat.class);
    routes.put("group", ARouter$$Group$$group.class);
  }
}
