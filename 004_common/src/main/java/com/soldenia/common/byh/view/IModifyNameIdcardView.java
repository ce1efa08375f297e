package com.soldenia.common.byh.view;

import com.soldenia.common.base.mvp.IBaseView;

/**
 * A page that changes the account's real name and ID card: told when the change is saved; a
 * refusal comes as error(msg).
 */
public interface IModifyNameIdcardView extends IBaseView {

    void modifyNameIdcardSuccess();
}
