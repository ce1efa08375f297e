package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.ResponseBody;

/**
 * Receives the check of a phone number and its SMS code (ValidatePhoneAndCodePresenter).
 */
public interface IValidatePhoneAndCodeView {
    void getValidatePhoneAndCodeOk(ResponseBody responseBody);
}
