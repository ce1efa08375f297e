/*
 * Edits the doctor's profile text. init fills the field from the cached user info and turns the
 * toolbar's right text into a Save button. Save sends the trimmed text through
 * VerifyPresenter.modifyProfile, and the presenter's modifyProfileOk callback closes the screen
 * and posts UpdatePersonInfo, which PersonalInformationFragment answers by fetching the details
 * again after 200 ms.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.EditText;

import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.present.VerifyPresenter;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.view.IModifyProfileView;
import com.soldenia.doctor.worktable.event.WorkTabEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class PersonalProfilesFragment extends BaseFragment implements IToolView, IModifyProfileView {
    EditText mPersonalProfileEdt;
    private VerifyPresenter mVerifyPresent;

    @Override
    public void init() {
        mVerifyPresent = new VerifyPresenter(this);

        vToolTitleTextView.setText("个人简介");
        vRightTextView.setText("保存");
        vRightTextView.setVisibility(View.VISIBLE);
        // 0xffffffff is opaque white in ARGB.
        vRightTextView.setTextColor(0xffffffff);
        mPersonalProfileEdt = findViewById(rootView, R.id.shanc_lingy_edt);
        ExpertInfoEntity.UserInfoVOBean userInfoVOBean = VertifyDataUtil.getInstance(getContext()).getUserInfo();
        // Without cached user info, the field keeps the layout's initial text.
        if (userInfoVOBean != null) {
            mPersonalProfileEdt.setText(userInfoVOBean.getProfile());
        }
        vRightTextView.setOnClickListener(v -> {
            // Each tap sends a request, including an empty string when the field is blank after
            // trimming.
            mVerifyPresent.modifyProfile(getContext(), getShancText());
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_persona_profiles;
    }

    public String getShancText() {
        return mPersonalProfileEdt.getText().toString().trim();

    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        pop();
    }

    @Override
    public void modifyProfileOk() {
        // The screen is popped before UpdatePersonInfo is posted, so the previous screen performs
        // the refresh.
        pop();
        EventBus.getDefault().post(new WorkTabEvent.UpdatePersonInfo());
    }
}
