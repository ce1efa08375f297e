/*
 * Supplies the @Autowired dependency of a PersonalInformationFragment: ARouter calls inject with
 * the fragment, which looks up the IUpdateVerStatus service by class and assigns it to the
 * fragment's updateVerStatus field.
 */
package com.soldenia.doctor.worktable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;

public class PersonalInformationFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a PersonalInformationFragment; any other object throws
    // ClassCastException.
    PersonalInformationFragment substitute = (PersonalInformationFragment)target;
    substitute.updateVerStatus = (com.soldenia.common.byh.util.inter.IUpdateVerStatus) ARouter.getInstance().navigation(com.soldenia.common.byh.util.inter.IUpdateVerStatus.class);
  }
}
