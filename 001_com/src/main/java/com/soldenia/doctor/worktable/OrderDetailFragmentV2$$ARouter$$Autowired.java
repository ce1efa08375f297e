/*
 * Fills OrderDetailFragmentV2's mUpdateVerStatus field: inject casts the target to that fragment
 * and asks ARouter for the IUpdateVerStatus service by its interface type.
 */
package com.soldenia.doctor.worktable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;

public class OrderDetailFragmentV2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailFragmentV2 substitute = (OrderDetailFragmentV2)target;
    // The cast above throws ClassCastException if inject gets any other kind of object.
    substitute.mUpdateVerStatus = ARouter.getInstance().navigation(IUpdateVerStatus.class);
  }
}
