/*
 * Loads the "worktablev2" group with one fragment route for WorktableFragmentV2.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.fragment.v2.WorktableFragmentV2;

import java.util.Map;

public class ARouter$$Group$$worktablev2 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is lowercase and equals the stored path. The group "worktablev2" matches its root
    // table key.
    atlas.put("/worktablev2/worktable_fragment_v2", RouteMeta.build(RouteType.FRAGMENT, WorktableFragmentV2.class, "/worktablev2/worktable_fragment_v2", "worktablev2", null, -1, -2147483648));
  }
}
