/*
 * Registers the activity route for BusinessCardSharingActivity in the "minecard" group of the
 * router's path table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.activity.BusinessCardSharingActivity;

import java.util.Map;

public class ARouter$$Group$$minecard implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookups use the mixed-case key. The RouteMeta keeps the lowercased path and a null parameter
    // map, so the router records no extra types for this route.
    atlas.put("/minecard/BusinessCardSharingActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessCardSharingActivity.class, "/minecard/businesscardsharingactivity", "minecard", null, -1, -2147483648));
  }
}
