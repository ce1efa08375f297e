/*
 * Route table of the login module's stand-in (stubs/login), in the form arouter-compiler writes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.stubs.login.FragmePerInfoControActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/fragmePerInfoControActivity", RouteMeta.build(RouteType.ACTIVITY, FragmePerInfoControActivity.class, "/login/fragmeperinfocontroactivity", "login", null, -1, Integer.MIN_VALUE));
  }
}
