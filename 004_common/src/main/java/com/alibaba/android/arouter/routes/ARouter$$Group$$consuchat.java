package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.common.byh.provider.ConsuChatReceiverProvider;

import java.util.Map;

/**
 * Route table of the common library in arouter-compiler's form, written by hand (no route compiler runs on
 * this module). */
public class ARouter$$Group$$consuchat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/consuchat/receiver/ConsuChatReceiverProvider", RouteMeta.build(RouteType.PROVIDER, ConsuChatReceiverProvider.class, "/consuchat/receiver/ConsuChatReceiverProvider", "consuchat", null, -1, -2147483648));
  }
}
