/*
 * Edits the doctor's personal name. The name passed in the arguments pre-fills the field. Save
 * checks that the trimmed name is not empty and sends it through VerifyPresenter.modifyUserName.
 * The presenter's showVerifyResult callback then posts WorkTabEvent.UpdatePersonInfo so other
 * screens refresh, and closes this one.
 */
package com.soldenia.doctor.worktable;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.present.VerifyPresenter;
import com.soldenia.common.byh.view.IPersonalInfoVerifyView;
import com.soldenia.doctor.worktable.event.WorkTabEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class PersonInfoAddFragment extends BaseFragment implements IToolView, IPersonalInfoVerifyView {

    private EditText mPersonalNameEt;
    private EditText mPersonalIdCardNoEt;
    private TextView vSaveTv;
    private int mStatus = -1;
    private VerifyPresenter mVerifyPresenter;

    @Override
    public void init() {
        vToolTitleTextView.setText("个人姓名");
        mVerifyPresenter = new VerifyPresenter(this);
        mPersonalNameEt = findViewById(rootView, R.id.vName);
        // The caller must set the arguments. If the name key is missing, the field is simply left
        // empty.
        String name = getArguments().getString("name");
        mPersonalNameEt.setText(name);
        mPersonalIdCardNoEt = findViewById(rootView, R.id.id_card_num_edt);
        vSaveTv = findViewById(rootView,R.id.vSave);
        vSaveTv.setOnClickListener(v->{
            // Checks the trimmed text, so a name made only of spaces is rejected like an empty
            // one.
            if (TextUtils.isEmpty(getNameText())){
                showShortToast("请填写您的姓名");
                return;
            }
            mVerifyPresenter.modifyUserName(getContext(),getNameText());
        });
    }

    public String getNameText() {
        return mPersonalNameEt.getText().toString().trim();
    }

    public String getIdCardNoText() {
        return mPersonalIdCardNoEt.getText().toString().trim();
    }

    /**
     * Maps a stored 1 to -8 and any other value to -2, and keeps the result, so repeated calls can
     * differ. With mStatus at 1, the first call returns -8 and the next returns -2. From the
     * initial -1, every call returns -2.
     */
    public int getStatus() {
        if (mStatus == 1) {
            mStatus = -8;
        } else {
            mStatus = -2;
        }
        return mStatus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_person_info_add;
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
    public void showVerifyResult(ResponseBody responseBody) {
        // Posts the refresh event and closes without inspecting the response content.
        EventBus.getDefault().post(new WorkTabEvent.UpdatePersonInfo());
        pop();
    }
}
