/*
 * Fills the router's path table with the two "consulation" activity routes, one for the report
 * list and one for a single report. Neither route has parameter types, and both use priority -1
 * and Integer.MIN_VALUE as extra flags.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.activity.ConsulationReportActivity;
import com.soldenia.doctor.worktable.activity.ConsulationReportListActivity;

import java.util.Map;

public class ARouter$$Group$$consulation implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both paths in this group are lowercase, so each key equals the path stored in its RouteMeta.
    atlas.put("/consulation/consulation_report_list", RouteMeta.build(RouteType.ACTIVITY, ConsulationReportListActivity.class, "/consulation/consulation_report_list", "consulation", null, -1, -2147483648));
    atlas.put("/consulation/reportactivity", RouteMeta.build(RouteType.ACTIVITY, ConsulationReportActivity.class, "/consulation/reportactivity", "consulation", null, -1, -2147483648));
  }
}
