/*
 * Fills QuickAllocationActivity's autowired field: inject() casts the target and copies the
 * Parcelable extra keyed mPatientEntity into mPatientEntity. The field stays null when the intent
 * has no such extra.
 */
package com.soldenia.doctor.worktable.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.entity.PatientEntity;

public class QuickAllocationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuickAllocationActivity substitute = (QuickAllocationActivity)target;
    substitute.mPatientEntity = substitute.getIntent().getParcelableExtra("mPatientEntity");
  }
}
