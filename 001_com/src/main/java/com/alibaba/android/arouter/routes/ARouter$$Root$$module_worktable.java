/*
 * Tells the router which group class to load for each group name, which is the first segment of a
 * route path. The router keeps this map and runs a group's loadInto only when a path in that group
 * is first requested, which fills the path table from that class. Each of the 24 keys equals the
 * first segment of the map keys its class registers. "mincenter" and "minecenter" are separate
 * groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_worktable implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("acount", ARouter$$Group$$acount.class);
    routes.put("activity_empty", ARouter$$Group$$activity_empty.class);
    routes.put("clc", ARouter$$Group$$clc.class);
    routes.put("consu", ARouter$$Group$$consu.class);
    routes.put("consulation", ARouter$$Group$$consulation.class);
    routes.put("expert_list", ARouter$$Group$$expert_list.class);
    routes.put("framcontrwk", ARouter$$Group$$framcontrwk.class);
    routes.put("hosservice", ARouter$$Group$$hosservice.class);
    routes.put("immsginvite", ARouter$$Group$$immsginvite.class);
    routes.put("mincenter", ARouter$$Group$$mincenter.class);
    routes.put("minecard", ARouter$$Group$$minecard.class);
    routes.put("minecenter", ARouter$$Group$$minecenter.class);
    routes.put("minefeedback", ARouter$$Group$$minefeedback.class);
    routes.put("mineperson", ARouter$$Group$$mineperson.class);
    routes.put("mineservice", ARouter$$Group$$mineservice.class);
    routes.put("navworktable", ARouter$$Group$$navworktable.class);
    routes.put("notifymsg", ARouter$$Group$$notifymsg.class);
    routes.put("order_service", ARouter$$Group$$order_service.class);
    routes.put("orders", ARouter$$Group$$orders.class);
    routes.put("patient", ARouter$$Group$$patient.class);
    routes.put("remote_order_service", ARouter$$Group$$remote_order_service.class);
    routes.put("report", ARouter$$Group$$report.class);
    // The key keeps the capital T to match the "/workTable/" map keys in that group, while that
    // group's RouteMeta entries store "worktable".
    routes.put("workTable", ARouter$$Group$$workTable.class);
    routes.put("worktablev2", ARouter$$Group$$worktablev2.class);
  }
}
