package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.common.byh.entity.ExpertItemEntity;
import com.soldenia.common.byh.entity.PatientEntity;
import com.soldenia.common.byh.entity.v2.ExpertItemEntityV2;

/**
 * The application form (consultation or remote clinic).
 */
public interface IOrderApplyView extends IBaseView {
    /** The order was created: go on to signing, or to the outcome when initiatorType is 1. */
    void toSign(long orderId, String viewId, String doctorHosName, int applicationChannels, int initiatorType);

    /** The case of an existing order was updated. */
    void toPatientCaseViewAndUpdate();

    /** Shows the chosen expert (v1 entity). */
    void fullExpertInfo(ExpertItemEntity expertItemEntity);

    /** Shows the chosen expert. */
    void fullExpertInfo(ExpertItemEntityV2 expertItemEntity);

    /** Shows the chosen patient. */
    void fullPatientInfo(PatientEntity patientEntity);
}
