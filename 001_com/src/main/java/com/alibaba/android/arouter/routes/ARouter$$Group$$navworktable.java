/*
 * Loads the "navworktable" group with one fragment route to WorkTableFragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.WorkTableFragment;

import java.util.Map;

public class ARouter$$Group$$navworktable implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This FRAGMENT route has no parameter types; its key is mixed case and its stored path is
    // lowercase.
    atlas.put("/navworktable/WorkTableFragment", RouteMeta.build(RouteType.FRAGMENT, WorkTableFragment.class, "/navworktable/worktablefragment", "navworktable", null, -1, -2147483648));
  }
}
