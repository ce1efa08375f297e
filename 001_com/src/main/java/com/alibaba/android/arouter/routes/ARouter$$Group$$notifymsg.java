/*
 * Registers the fragment route "/notifymsg/subscribe_list" for RegisteredDoctorInfoListFragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.RegisteredDoctorInfoListFragment;

import java.util.Map;

public class ARouter$$Group$$notifymsg implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last path segment differs from the class name, so callers must request this exact path
    // rather than derive one from the class.
    atlas.put("/notifymsg/subscribe_list", RouteMeta.build(RouteType.FRAGMENT, RegisteredDoctorInfoListFragment.class, "/notifymsg/subscribe_list", "notifymsg", null, -1, -2147483648));
  }
}
