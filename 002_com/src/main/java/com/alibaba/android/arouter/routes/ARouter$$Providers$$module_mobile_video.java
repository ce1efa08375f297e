/*
 * Lists the module's providers keyed by interface name, so MeetingService can be obtained by
 * asking for the IMeetingService type instead of a path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.soldenia.doctor.mobile_video.service.MeetingService;

import java.util.Map;

public class ARouter$$Providers$$module_mobile_video implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The RouteMeta repeats the path and group of the meeting_service group entry, so both lookups
    // resolve to the same class.
    providers.put("com.soldenia.common.byh.service.IMeetingService", RouteMeta.build(RouteType.PROVIDER, MeetingService.class, "/meeting_service/meeting_service", "meeting_service", null, -1, Integer.MIN_VALUE));
  }
}
