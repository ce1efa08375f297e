/*
 * Loads the "minefeedback" group with one activity route for FeedbackInfoActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.doctor.worktable.activity.FeedbackInfoActivity;

import java.util.Map;

public class ARouter$$Group$$minefeedback implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Priority -1 and extra flags Integer.MIN_VALUE appear in every route shown here. The stored
    // path is the lowercased key.
    atlas.put("/minefeedback/FeedbackInfoActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackInfoActivity.class, "/minefeedback/feedbackinfoactivity", "minefeedback", null, -1, -2147483648));
  }
}
