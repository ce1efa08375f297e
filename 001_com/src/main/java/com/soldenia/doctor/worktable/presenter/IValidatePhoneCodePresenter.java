/*
 * Declares a phone-code check that takes a phone, a vcode, a type and a dialog flag.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IValidatePhoneCodePresenter {
    void getValidatePhoneCodePresenter(String phone, String vcode, String type, boolean isDialog);
}
