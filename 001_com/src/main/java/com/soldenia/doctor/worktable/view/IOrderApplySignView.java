package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;

/**
 * Choosing how the patient signs the consent, and submitting it.
 */
public interface IOrderApplySignView extends IBaseView {
    /** The signature was submitted. */
    void success();

    /** The link the patient signs at. */
    void toShare(String shareUrl);
}
