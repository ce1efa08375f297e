/*
 * Fills BHOrderApplyFragment's @Autowired field by asking ARouter for the IUpdateVerStatus
 * service. The fragment's init reads mUpdateVerStatus.getConsuStatus at once, so inject must have
 * run before init.
 */
package com.soldenia.doctor.worktable.fragment.v2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;

public class BHOrderApplyFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BHOrderApplyFragment substitute = (BHOrderApplyFragment)target;
    substitute.mUpdateVerStatus = ARouter.getInstance().navigation(IUpdateVerStatus.class);
  }
}
