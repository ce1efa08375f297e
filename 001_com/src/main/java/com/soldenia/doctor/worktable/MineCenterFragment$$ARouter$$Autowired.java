/*
 * Fills MineCenterFragment's @Autowired field. It asks ARouter for the registered IUpdateVerStatus
 * service and assigns it to updateVerStatus on the fragment passed to inject.
 */
package com.soldenia.doctor.worktable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;

public class MineCenterFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineCenterFragment substitute = (MineCenterFragment)target;
    substitute.updateVerStatus = ARouter.getInstance().navigation(IUpdateVerStatus.class);
  }
}
