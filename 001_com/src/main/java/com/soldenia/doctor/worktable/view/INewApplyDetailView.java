package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;

/**
 * A new application's detail (legacy).
 */
public interface INewApplyDetailView extends IBaseView {
    /** The application as loaded. */
    void fullOrderDetail(PatientDetailEntity patientDetailEntity);
}
