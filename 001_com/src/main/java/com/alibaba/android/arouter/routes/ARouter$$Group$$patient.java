/*
 * Fills the "patient" group with an activity route for PatientsManagerCountryActivity and a
 * fragment route for PatientCaseFragment. Each RouteMeta carries its own route type, so the router
 * can start the first and instantiate the second.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.PatientCaseFragment;
import com.soldenia.doctor.worktable.activity.PatientsManagerCountryActivity;

import java.util.Map;

public class ARouter$$Group$$patient implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route has a mixed-case key and a lowercased stored path.
    atlas.put("/patient/PatientsManagerCountryActivity", RouteMeta.build(RouteType.ACTIVITY, PatientsManagerCountryActivity.class, "/patient/patientsmanagercountryactivity", "patient", null, -1, -2147483648));
    // The key is lowercase and equals the stored path.
    atlas.put("/patient/patient_case", RouteMeta.build(RouteType.FRAGMENT, PatientCaseFragment.class, "/patient/patient_case", "patient", null, -1, -2147483648));
  }
}
