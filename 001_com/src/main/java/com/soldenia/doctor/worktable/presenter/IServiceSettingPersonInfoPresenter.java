/*
 * Declares a dictionary lookup by parentCode and title. It also declares a call that submits a
 * ServiceSettingPriceSetEntity with a dialog flag.
 */
package com.soldenia.doctor.worktable.presenter;

import com.soldenia.doctor.worktable.entity.ServiceSettingPriceSetEntity;

public interface IServiceSettingPersonInfoPresenter {

    void dictionaryByParentCode(String parentCode, String title);

    void doDocHosService(ServiceSettingPriceSetEntity serviceSetting, boolean isDialog);
}
