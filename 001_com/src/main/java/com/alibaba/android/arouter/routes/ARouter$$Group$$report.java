/*
 * Loads the "report" group with one fragment route for ReportDetailFragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.ReportDetailFragment;

import java.util.Map;

public class ARouter$$Group$$report implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is a FRAGMENT route with no parameter types and priority -1; its stored path is
    // lowercased.
    atlas.put("/report/ReportDetailFragment", RouteMeta.build(RouteType.FRAGMENT, ReportDetailFragment.class, "/report/reportdetailfragment", "report", null, -1, -2147483648));
  }
}
