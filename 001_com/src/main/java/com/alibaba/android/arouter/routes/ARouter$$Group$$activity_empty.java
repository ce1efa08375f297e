/*
 * Adds one activity route, "/activity_empty/parent_empty", to the router's path table when this
 * group is loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.activity.ParentEmptyActivity;

import java.util.Map;

public class ARouter$$Group$$activity_empty implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path is already lowercase, so the key and the stored path are identical, and no
    // parameter types are declared.
    atlas.put("/activity_empty/parent_empty", RouteMeta.build(RouteType.ACTIVITY, ParentEmptyActivity.class, "/activity_empty/parent_empty", "activity_empty", null, -1, -2147483648));
  }
}
