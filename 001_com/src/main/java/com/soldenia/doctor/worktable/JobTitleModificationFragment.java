/*
 * Declares a fragment for the toolbar, job-title and personal-info view interfaces whose bodies do
 * nothing: init sets nothing up, the three data and error callbacks ignore what they receive, and
 * finishCurrentView leaves the screen open.
 */
package com.soldenia.doctor.worktable;

import android.view.View;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.PersonInfoBody;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.doctor.worktable.view.IJobTitleModificationView;
import com.soldenia.doctor.worktable.view.IPersonInfoView;

import org.jetbrains.annotations.NotNull;

public class JobTitleModificationFragment extends BaseFragment implements IToolView, IJobTitleModificationView, IPersonInfoView {
    @Override
    public void init() {

    }

    @Override
    protected int getLayoutId() {
        // A layout id of 0 is returned here, and getVToolView returns null, both as they stand.
        return 0;
    }

    @Override
    public void showJobTitle(ResponseBody<UpImgEntity> t) {

    }

    @Override
    public void onError(String err) {

    }

    @Override
    public void getPersonInfo(PersonInfoBody personInfoBody) {

    }

    @NotNull
    @Override
    public View getVToolView() {
        return null;
    }

    @Override
    public void finishCurrentView() {

    }
}
