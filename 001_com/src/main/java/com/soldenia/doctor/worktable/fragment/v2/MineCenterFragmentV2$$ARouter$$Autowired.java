package com.soldenia.doctor.worktable.fragment.v2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;

public class MineCenterFragmentV2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineCenterFragmentV2 substitute = (MineCenterFragmentV2)target;
    // Resolves IUpdateVerStatus from the router's service registry. onItemClick uses it for item
    // types 2 and 11.
    substitute.mUpdateVerStatus = ARouter.getInstance().navigation(IUpdateVerStatus.class);
  }
}
