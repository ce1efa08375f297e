package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.common.byh.entity.PersonInfoBody;

/**
 * Receives the doctor's detail record (the worktable PersonInfoPresenter).
 */
public interface IPersonInfoView extends IBaseView {
    void getPersonInfo(PersonInfoBody personInfoBody);
}
