/*
 * Registers the fragment route "/expert_list/famous" so that the router can create
 * ExpertListFragmentBH by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.fragment.v2.ExpertListFragmentBH;

import java.util.Map;

public class ARouter$$Group$$expert_list implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Because the type is FRAGMENT, the router builds an instance when asked instead of starting
    // an activity.
    atlas.put("/expert_list/famous", RouteMeta.build(RouteType.FRAGMENT, ExpertListFragmentBH.class, "/expert_list/famous", "expert_list", null, -1, -2147483648));
  }
}
