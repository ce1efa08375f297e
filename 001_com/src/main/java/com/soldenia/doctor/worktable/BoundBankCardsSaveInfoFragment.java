/*
 * Shows the signed-in user's name and a masked ID number, takes a bank card number and recognises
 * its bank while the user types. Each text change looks the number up through BankCardUtils and
 * keeps the result in mBankCardAndType. Tapping next first checks the name against the ID number
 * through VerifyPresenter; only its vertifySuccess callback checks the card fields and starts
 * BoundBankCardsSaveInfoChildFragment with the holder, card number, bank text and ID number.
 */
package com.soldenia.doctor.worktable;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.VertifyIDCardEntity;
import com.soldenia.common.byh.present.IVerifyPresenter;
import com.soldenia.common.byh.present.VerifyPresenter;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.view.IVerNameByIdcardView;
import com.soldenia.common.util.VerifyUtil;
import com.soldenia.doctor.worktable.util.BankCardUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 保存银行卡基本信息
 */

public class BoundBankCardsSaveInfoFragment extends BaseFragment implements IToolView, IVerNameByIdcardView {
    private static final String TAG = "BoundBankCardsSaveInfoF";

    private TextView mCardholderTv;
    private TextView mIdCardNoTv;
    private EditText mBankNumberEt;
    private TextView mNextStepTv;

    /**
     * Empty means no bank is recognised for the current number, and vertifySuccess refuses to
     * continue then. A non-empty value is passed on as bankcardtype and split at a middle dot by
     * the next screen.
     */
    private String mBankCardAndType = "";//银行卡以及类型  建行江南支行 储蓄卡
    private String mUserName;//用户姓名
    private String mIdCardNo;//身份证号码
    private IVerifyPresenter mVerifyPresent;

    @Override
    public void init() {
        // Recreated on every init, with this fragment receiving the result in vertifySuccess.
        mVerifyPresent = new VerifyPresenter(this);

        vToolTitleTextView.setText(getContext().getResources().getString(R.string.add_bound_bankcard_title));
        initViews();
    }

    private void initViews() {

        // Name and ID number come from the stored user info, not from input, so the holder cannot
        // be edited on this screen.
        ExpertInfoEntity.UserInfoVOBean expert_info = VertifyDataUtil.getInstance(getContext()).getUserInfo();
        //持卡人名字
        mUserName = expert_info.getName();
        mCardholderTv = findViewById(rootView, R.id.tv_cardholder);
        mCardholderTv.setText(mUserName);

        //身份证
        mIdCardNoTv = findViewById(rootView, R.id.tv_id_cardno);
        mIdCardNo = expert_info.getCredNo();
        // Keeps the first and last characters and puts 16 asterisks between them whatever the
        // length, so "12345" becomes "1****************5". A value of fewer than three word
        // characters does not match and is shown as is. Only the label is masked; mIdCardNo keeps
        // the full number.
        String regex = "(\\w{1})(\\w+)(\\w{1})";
        if (!TextUtils.isEmpty(mIdCardNo)) {
            mIdCardNoTv.setText(mIdCardNo.replaceAll(regex, "$1****************$3"));
        }
        //银行卡号
        mBankNumberEt = findViewById(rootView, R.id.et_bank_number);

        mBankNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the trimmed field text rather than s, so leading or trailing spaces do not
                // count toward the length rules.
                String bankCardNumber = mBankNumberEt.getText().toString().trim();
                // At 6 and 8 characters the prefix is looked up with getNameOfBank. Other lengths
                // below 15 or above 19 clear the name; 15 to 19 go to getDetailNameOfBank.
                if (bankCardNumber.length() == 6) {
                    //小于八为卡bin
                    String bankTypeAndNumber = BankCardUtils.getNameOfBank(bankCardNumber);
                    // An empty lookup at 6 or 8 characters keeps whatever was stored before
                    // instead of clearing it.
                    if (!TextUtils.isEmpty(bankTypeAndNumber)) {
                        mBankCardAndType = bankTypeAndNumber;
                    }
                } else if (bankCardNumber.length() == 8) {
                    //小于八为卡bin
                    String bankTypeAndNumber = BankCardUtils.getNameOfBank(bankCardNumber);
                    if (!TextUtils.isEmpty(bankTypeAndNumber)) {
                        mBankCardAndType = bankTypeAndNumber;
                    }
                } else if (bankCardNumber.length() < 15 || bankCardNumber.length() > 19) {
                    if (bankCardNumber.length() > 19) {
                        mBankCardAndType = "";
                    } else {
                        mBankCardAndType = "";
                    }
                } else {
                    //其余长度按完整卡号查询详细信息
                    String bankTypeAndNumber = BankCardUtils.getDetailNameOfBank(bankCardNumber);
                    // Here an empty detail result clears the stored name, so an unrecognised full
                    // number is rejected.
                    if (!TextUtils.isEmpty(bankTypeAndNumber)) {
                        mBankCardAndType = bankTypeAndNumber;
                    } else {
                        mBankCardAndType = "";
                    }
                }
            }
        });

        mNextStepTv = findViewById(rootView, R.id.fragment_savebankinfo2_textview_submit);
        mNextStepTv.setOnClickListener(new NextStepOnClickListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_save_bank_info;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        pop();
        HideKeyboard(rootView);
    }

    private class NextStepOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Overwrites the stored ID number with the converted one, so each later click converts
            // the previous result again, and that value is what goes to the next screen.
            mIdCardNo = VerifyUtil.changeIdcard(mIdCardNo);
            // The card fields are not checked yet, so even an empty card number still sends the
            // identity request.
            mVerifyPresent.verNameByIdcard(getContext(), mUserName, mIdCardNo);
        }
    }

    /**
     * 隐藏系统软键盘的方法
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void vertifySuccess(VertifyIDCardEntity vertifyIDCardEntity) {
        // Runs only after the name and ID check succeeds; an empty card number or an unrecognised
        // bank shows a toast and stays on this screen.
        if (TextUtils.isEmpty(mBankNumberEt.getText().toString().trim())) {
            showShortToast(getContext().getResources().getString(R.string.please_input_cardnum_tips));
        } else {
            if (TextUtils.isEmpty(mBankCardAndType)) {
                showShortToast(getContext().getResources().getString(R.string.please_input_cardnum_right_tips));
                return;
            }
            BoundBankCardsSaveInfoChildFragment saveInfo = new BoundBankCardsSaveInfoChildFragment();
            Bundle bundle = new Bundle();
            // Keys must match the ones BoundBankCardsSaveInfoChildFragment reads in init; the
            // holder is taken from the label, which shows mUserName.
            bundle.putString("cardholder", mCardholderTv.getText().toString());
            bundle.putString("bankcardno", mBankNumberEt.getText().toString().trim());
            bundle.putString("bankcardtype", mBankCardAndType);
            bundle.putString("idcardno", mIdCardNo);
            saveInfo.setArguments(bundle);
            start(saveInfo);
        }
    }
}
