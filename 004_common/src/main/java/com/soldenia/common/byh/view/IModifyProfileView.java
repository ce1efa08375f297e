package com.soldenia.common.byh.view;

import com.soldenia.common.base.mvp.IBaseView;

/**
 * A page that changes the doctor's profile text: told when it is saved; a refusal comes as
 * error(msg).
 */
public interface IModifyProfileView extends IBaseView {

    void modifyProfileOk();
}
