/*
 * Registers MeetingService as a PROVIDER route at "/meeting_service/meeting_service", so it can be
 * fetched by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.mobile_video.service.MeetingService;

import java.util.Map;

public class ARouter$$Group$$meeting_service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The same class and path are also listed by interface name in the module's provider map,
    // giving a second way to obtain it.
    atlas.put("/meeting_service/meeting_service", RouteMeta.build(RouteType.PROVIDER, MeetingService.class, "/meeting_service/meeting_service", "meeting_service", null, -1, Integer.MIN_VALUE));
  }
}
