/*
 * Loads the "framcontrwk" group, which holds one activity route for FrameNotitleActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.activity.FrameNotitleActivity;

import java.util.Map;

public class ARouter$$Group$$framcontrwk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps "FrameNotitleActivity" in mixed case, while the stored path is all lowercase.
    atlas.put("/framcontrwk/FrameNotitleActivity", RouteMeta.build(RouteType.ACTIVITY, FrameNotitleActivity.class, "/framcontrwk/framenotitleactivity", "framcontrwk", null, -1, -2147483648));
  }
}
