package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;

/**
 * My new applications, to pick a patient from.
 */
public interface IPatientNewApplyListView<T> extends IFlushMoreView<T>, IBaseView {
    /** The picked application, to fill the form with. */
    void success(PatientDetailEntity patientDetailEntity);

    /** Shows the application's case. */
    void toPatientDetail(PatientDetailEntity patientDetailEntity);
}
