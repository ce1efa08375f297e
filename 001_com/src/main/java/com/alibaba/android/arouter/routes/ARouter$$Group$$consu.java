/*
 * Loads the "consu" group with a single provider route for ConsuNoticeReceiverProvider, keyed by
 * its mixed-case path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.provider.ConsuNoticeReceiverProvider;

import java.util.Map;

public class ARouter$$Group$$consu implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The provider table lists this class with the mixed-case path, while this entry stores the
    // lowercased path under the mixed-case key.
    atlas.put("/consu/notice/ConsuNoticeReceiverProvider", RouteMeta.build(RouteType.PROVIDER, ConsuNoticeReceiverProvider.class, "/consu/notice/consunoticereceiverprovider", "consu", null, -1, -2147483648));
  }
}
