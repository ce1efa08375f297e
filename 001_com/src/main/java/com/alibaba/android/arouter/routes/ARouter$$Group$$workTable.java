/*
 * Fills the "workTable" group with three activity routes and one fragment route. Each of the three
 * activity routes declares one typed parameter, mPatientEntity, with type code 10, and the router
 * records this for that route's extras. The fragment route declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.activity.FamousExpertActivity;
import com.soldenia.doctor.worktable.activity.QuickAllocationActivity;
import com.soldenia.doctor.worktable.activity.UnionExpertActivity;
import com.soldenia.doctor.worktable.fragment.v2.BHOrderApplyFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$workTable implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps "workTable", while the RouteMeta path and group are lowercase "worktable".
    // The root table registers this class under "workTable". Each route builds its own anonymous
    // HashMap subclass holding its parameter types.
    atlas.put("/workTable/FamousExpertActivity", RouteMeta.build(RouteType.ACTIVITY, FamousExpertActivity.class, "/worktable/famousexpertactivity", "worktable", new HashMap<String, Integer>() {{put("mPatientEntity", 10); }}, -1, -2147483648));
    // The path ends in HospitalUnionActivity, but the target class is UnionExpertActivity.
    atlas.put("/workTable/HospitalUnionActivity", RouteMeta.build(RouteType.ACTIVITY, UnionExpertActivity.class, "/worktable/hospitalunionactivity", "worktable", new HashMap<String, Integer>() {{put("mPatientEntity", 10); }}, -1, -2147483648));
    // This is the only fragment route in the group, and it passes no parameter map.
    atlas.put("/workTable/OrderApplyFragment", RouteMeta.build(RouteType.FRAGMENT, BHOrderApplyFragment.class, "/worktable/orderapplyfragment", "worktable", null, -1, -2147483648));
    atlas.put("/workTable/QuickAllocationActivity", RouteMeta.build(RouteType.ACTIVITY, QuickAllocationActivity.class, "/worktable/quickallocationactivity", "worktable", new HashMap<String, Integer>() {{put("mPatientEntity", 10); }}, -1, -2147483648));
  }
}
