/*
 * Adds the fragment route for SubscribeTimeFragment to the router's path table under the
 * "immsginvite" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.SubscribeTimeFragment;

import java.util.Map;

public class ARouter$$Group$$immsginvite implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Requesting "/immsginvite/SubscribeTimeFragment" yields a fragment instance. No parameter
    // types are declared.
    atlas.put("/immsginvite/SubscribeTimeFragment", RouteMeta.build(RouteType.FRAGMENT, SubscribeTimeFragment.class, "/immsginvite/subscribetimefragment", "immsginvite", null, -1, -2147483648));
  }
}
