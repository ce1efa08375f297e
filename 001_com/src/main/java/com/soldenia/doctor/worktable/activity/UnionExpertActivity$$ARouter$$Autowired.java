/*
 * Sets UnionExpertActivity's mPatientEntity from the launching intent's Parcelable extra stored
 * under the key "mPatientEntity". The activity triggers this by calling ARouter's inject.
 */
package com.soldenia.doctor.worktable.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.entity.PatientEntity;

public class UnionExpertActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnionExpertActivity substitute = (UnionExpertActivity)target;
    // The extra is read as a Parcelable, so the field stays null when the intent does not carry
    // it.
    substitute.mPatientEntity = substitute.getIntent().getParcelableExtra("mPatientEntity");
  }
}
