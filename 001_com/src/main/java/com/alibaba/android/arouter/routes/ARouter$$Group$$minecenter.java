/*
 * Fills the "minecenter" group with two routes of different kinds: a fragment for
 * MineCenterFragment and an activity for SearchSchoolActivity. One group can mix route types
 * because each RouteMeta carries its own type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.MineCenterFragment;
import com.soldenia.doctor.worktable.activity.SearchSchoolActivity;

import java.util.Map;

public class ARouter$$Group$$minecenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is a fragment route; its key is mixed case and its stored path is lowercased.
    atlas.put("/minecenter/MineCenterFragment", RouteMeta.build(RouteType.FRAGMENT, MineCenterFragment.class, "/minecenter/minecenterfragment", "minecenter", null, -1, -2147483648));
    // This activity route shares the group and is built the same way as the fragment route above.
    atlas.put("/minecenter/SearchSchoolActivity", RouteMeta.build(RouteType.ACTIVITY, SearchSchoolActivity.class, "/minecenter/searchschoolactivity", "minecenter", null, -1, -2147483648));
  }
}
