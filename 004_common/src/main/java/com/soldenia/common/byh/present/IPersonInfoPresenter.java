package com.soldenia.common.byh.present;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.soldenia.common.byh.view.IPersonInfoView;

/**
 * ARouter provider of the doctor's account information, looked up by type by the personal
 * information page, which attaches itself as the view.
 */
public interface IPersonInfoPresenter extends IProvider {

    void attachView(IPersonInfoView personInfoView);
}
