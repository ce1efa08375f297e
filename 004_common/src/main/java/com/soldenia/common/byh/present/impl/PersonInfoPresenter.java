package com.soldenia.common.byh.present.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.byh.present.IPersonInfoPresenter;
import com.soldenia.common.byh.view.IPersonInfoView;

/**
 * ARouter provider of the doctor's account information for the personal information page, which
 * attaches itself as the view (the page then loads the profile through IUpdateVerStatus).
 */
@Route(path = "/personinfo/PersonInfoPresenter")
public class PersonInfoPresenter implements IPersonInfoPresenter {

    private IPersonInfoView mPersonInfoView;

    @Override
    public void attachView(IPersonInfoView personInfoView) {
        mPersonInfoView = personInfoView;
    }

    @Override
    public void init(Context context) {
    }
}
