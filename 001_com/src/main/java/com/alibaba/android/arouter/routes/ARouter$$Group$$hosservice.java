/*
 * Registers one provider route in the "hosservice" group, mapping its path to HosCticyServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.service.HosCticyServiceImpl;

import java.util.Map;

public class ARouter$$Group$$hosservice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path ends in SampleHospitalListFragment, but the target is HosCticyServiceImpl with type
    // PROVIDER. The provider table lists the same path in mixed case.
    atlas.put("/hosservice/SampleHospitalListFragment", RouteMeta.build(RouteType.PROVIDER, HosCticyServiceImpl.class, "/hosservice/samplehospitallistfragment", "hosservice", null, -1, -2147483648));
  }
}
