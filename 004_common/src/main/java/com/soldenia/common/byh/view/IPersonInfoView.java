package com.soldenia.common.byh.view;

import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.common.byh.entity.response.LoginSuccess;

/**
 * A page showing the doctor's account: given the account after its information was updated, or
 * the reason it was not.
 */
public interface IPersonInfoView extends IBaseView {

    void showPersonInfo(LoginSuccess loginSuccess);

    void showErr(String msg);
}
