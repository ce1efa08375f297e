package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;

/**
 * Uploading a photo of the signed consent.
 */
public interface IUploadPatientSignView extends IBaseView {
    /** The photo was uploaded to url. */
    void success(String url);
}
