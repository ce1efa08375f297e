/*
 * Registers the activity route for PersonalInformationActivity, the only entry of the "mineperson"
 * group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.activity.PersonalInformationActivity;

import java.util.Map;

public class ARouter$$Group$$mineperson implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/mineperson/PersonalInformationActivity" maps to a RouteMeta whose path is its
    // lowercase form. The null argument means no parameter types.
    atlas.put("/mineperson/PersonalInformationActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalInformationActivity.class, "/mineperson/personalinformationactivity", "mineperson", null, -1, -2147483648));
  }
}
