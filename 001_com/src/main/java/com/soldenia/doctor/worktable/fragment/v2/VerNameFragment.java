/*
 * Collects a doctor's real name and ID card number, checks them locally, and then submits them in
 * two steps. The commit button calls commitVertify, which passes valid input to the verify
 * presenter. That presenter reports back through vertifySuccess, which sends the verified name and
 * ID to the user presenter; modifyNameIdcardSuccess then closes the host activity. Both presenters
 * are created in init with this fragment as their view, so init must run before any click or
 * callback.
 */
package com.soldenia.doctor.worktable.fragment.v2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.VertifyIDCardEntity;
import com.soldenia.common.byh.entity.req.ReqWebBody;
import com.soldenia.common.byh.present.IUserPresent;
import com.soldenia.common.byh.present.IVerifyPresenter;
import com.soldenia.common.byh.present.VerifyPresenter;
import com.soldenia.common.byh.present.impl.UserPresent;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.view.IModifyNameIdcardView;
import com.soldenia.common.byh.view.IVerNameByIdcardView;
import com.soldenia.common.util.VerifyUtil;
import com.soldenia.doctor.worktable.R;

import org.jetbrains.annotations.NotNull;

/**
 * 通过医生身份证确认实名认证
 */
public class VerNameFragment extends BaseFragment implements IToolView, IVerNameByIdcardView, IModifyNameIdcardView {
    /**
     * Checks the name and ID pair; a successful check comes back through vertifySuccess.
     */
    private IVerifyPresenter mVertifyPresent;
    private EditText mVerNameEdt;
    private EditText mVerIdcardNumEdt;
    /**
     * Saves the verified name and ID; a successful save comes back through
     * modifyNameIdcardSuccess.
     */
    private IUserPresent mUserPresent;

    public static VerNameFragment getInstance(){
        return new VerNameFragment();
    }

    @Override
    public void init() {
        mVertifyPresent = new VerifyPresenter(this);
        mUserPresent = new UserPresent(this);
        vToolTitleTextView.setText("实名认证");
        mVerNameEdt = (EditText) findViewById(rootView,R.id.real_name_edt);
        mVerIdcardNumEdt = (EditText) findViewById(rootView,R.id.idcardnum_edt);

        findViewById(rootView,R.id.btn_commit).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                commitVertify();
            }
        });
    }


    /**
     * Validates in order and stops at the first failure with a toast: empty name, then empty ID,
     * then ID format. The ID is normalized by changeIdcard before isIdNo checks it, and the
     * normalized form is the one sent to the presenter.
     */
    private void commitVertify() {
        String realName = mVerNameEdt.getText().toString().trim();
        String idcardNum = mVerIdcardNumEdt.getText().toString().trim();
        if(TextUtils.isEmpty(realName)){
            ToastUtils.showLong(R.string.worktab_pwk_input_realname);
            return;
        }
        if(TextUtils.isEmpty(idcardNum)){
            ToastUtils.showLong(R.string.worktab_p_input_idcard);
            return;
        }
        idcardNum = VerifyUtil.changeIdcard(idcardNum);
        if(!VerifyUtil.isIdNo(idcardNum)) {
            showShortToast(getString(R.string.worktab_ver_idcard_err));
            return;
        }
        mVertifyPresent.verNameByIdcard(getContext(),realName,idcardNum);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_vername_fragment;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return findViewById(rootView,R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        getActivity().finish();
    }

    /**
     * Builds the update body from the entity returned by verification, not from the text fields,
     * and adds the account number read from VertifyDataUtil.
     */
    @Override
    public void vertifySuccess(VertifyIDCardEntity vertifyIDCardEntity) {
        //认证通过 向服务器提交信息
        String accoundId = VertifyDataUtil.getInstance(getContext()).getAccountId();
        ReqWebBody reqWebBody = new ReqWebBody();
        reqWebBody.setAccountNo(accoundId);
        reqWebBody.setId(vertifyIDCardEntity.getIdcard());
        reqWebBody.setDisplayName(vertifyIDCardEntity.getName());
        mUserPresent.modifyNameAndIdcard(reqWebBody);
    }

    @Override
    public void modifyNameIdcardSuccess() {
        showShortToast("操作成功");
        getActivity().finish();
    }
}
