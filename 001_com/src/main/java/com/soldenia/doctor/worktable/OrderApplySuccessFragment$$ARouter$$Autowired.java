/*
 * Fills the fragment's @Autowired service field through ARouter, which looks the service up by its
 * interface type, when inject is called with the fragment as target.
 */
package com.soldenia.doctor.worktable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;

public class OrderApplySuccessFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an OrderApplySuccessFragment, or this cast throws ClassCastException.
    OrderApplySuccessFragment substitute = (OrderApplySuccessFragment)target;
    substitute.mUpdateVerStatus = ARouter.getInstance().navigation(IUpdateVerStatus.class);
  }
}
