/*
 * Loads the "mincenter" group with a single fragment route for MineCenterFragmentV2.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.fragment.v2.MineCenterFragmentV2;

import java.util.Map;

public class ARouter$$Group$$mincenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group "mincenter" is distinct from "minecenter", which the root table registers as a
    // separate group with its own routes.
    atlas.put("/mincenter/minecenter_fragment_v2", RouteMeta.build(RouteType.FRAGMENT, MineCenterFragmentV2.class, "/mincenter/minecenter_fragment_v2", "mincenter", null, -1, -2147483648));
  }
}
