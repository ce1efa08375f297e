package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;

/**
 * Adding a patient.
 */
public interface IAddPatientView extends IBaseView {
    /** The patient was saved. */
    void finish();
}
