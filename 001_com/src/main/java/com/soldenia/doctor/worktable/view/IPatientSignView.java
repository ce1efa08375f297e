package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;

import java.util.List;

/**
 * The patient's handwritten signature.
 */
public interface IPatientSignView extends IBaseView {
    /** The signer's possible relationships to the patient. */
    void bindData(List relationShips);

    /** The signature was uploaded to url, signed by the relationship tag. */
    void saveSuccess(String url, String tag);
}
