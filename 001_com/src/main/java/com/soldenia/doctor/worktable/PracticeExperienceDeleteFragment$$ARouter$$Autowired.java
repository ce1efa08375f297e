/*
 * Fills the @Autowired field of a PracticeExperienceDeleteFragment through ARouter: inject casts
 * the target and looks up a HosCityListService by its class. It also fetches a
 * SerializationService into its own field first.
 */
package com.soldenia.doctor.worktable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.service.HosCityListService;

public class PracticeExperienceDeleteFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PracticeExperienceDeleteFragment, or this cast throws
    // ClassCastException.
    PracticeExperienceDeleteFragment substitute = (PracticeExperienceDeleteFragment)target;
    substitute.mHosCityListService = ARouter.getInstance().navigation(HosCityListService.class);
  }
}
