/*
 * Collects the opening bank and reserved phone number for a card chosen on the previous screen,
 * then asks a presenter to verify the card. init reads the holder, card number, card type and ID
 * number from the fragment arguments and splits the type text into two labels. Tapping next checks
 * the fields and the agreement box, builds a BankCardEntity and hands it to
 * VerifyBankCardPresenter, which answers through getVerifyBankCardOk. A successful answer opens
 * BoundBankCardsVerifyFragment with the returned entity and the opening bank text.
 */
package com.soldenia.doctor.worktable;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.text.TextClickableSpan;
import com.soldenia.doctor.worktable.entity.BankCardEntity;
import com.soldenia.doctor.worktable.presenter.IVerifyBankCardPresenter;
import com.soldenia.doctor.worktable.presenter.impl.VerifyBankCardPresenter;
import com.soldenia.doctor.worktable.view.IVerifyBankCardView;

import org.jetbrains.annotations.NotNull;

/**
 * 保存银行卡信息
 */

public class BoundBankCardsSaveInfoChildFragment extends BaseFragment implements IToolView, IVerifyBankCardView {
    private static final String TAG = "BoundBankCardsSaveInfoChildF";

    /**
     * Filled in init from the argument keys cardholder, bankcardno, bankcardtype and idcardno;
     * they stay null when no arguments were set.
     */
    private String mCardHolder;//银行卡持卡人
    private String mBankCardno;//银行卡卡号
    private String mBankCardType;//银行卡类型
    private String mIdCardNo;//身份证号码

    private TextView mBankNameTv;
    private TextView mBankTypeTv;
    private EditText mBankOpeningBankEt;
    private EditText mReservedPhoneNumberEt;
    private TextView mNextStepTv;
    private CheckBox vCheckBox;
    private TextView mUserAgreementTv;

    /**
     * Mirrors the agreement checkbox through its change listener; it starts false, so next is
     * refused until the box is ticked.
     */
    private boolean mIsChecked = false;

    private IVerifyBankCardPresenter mVerifyBankCardPresenter;

    public BoundBankCardsSaveInfoChildFragment() {
        // Built with this fragment as its view, so the presenter's reply arrives in
        // getVerifyBankCardOk.
        mVerifyBankCardPresenter = new VerifyBankCardPresenter(this);
    }

    @Override
    public void init() {
        vToolTitleTextView.setText(getContext().getResources().getString(R.string.add_bound_bankcard_title));
        initViews();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mCardHolder = bundle.getString("cardholder");
            mBankCardno = bundle.getString("bankcardno");
            mBankCardType = bundle.getString("bankcardtype");
            mIdCardNo = bundle.getString("idcardno");
            // Expects the bank name and card type joined by a middle dot; text without the dot
            // leaves both labels as they were.
            if(mBankCardType.contains("·")) {
                String[] bankType = mBankCardType.split("·");
                mBankNameTv.setText(bankType[0]);
                mBankTypeTv.setText(bankType[1]);
            }
        }
    }

    private void initViews() {
        mBankNameTv = findViewById(rootView, R.id.bank_name);
        mBankTypeTv = findViewById(rootView, R.id.card_type);
        mBankOpeningBankEt = findViewById(rootView, R.id.bank_opening_bank);

        //预留手机号
        mReservedPhoneNumberEt = findViewById(rootView, R.id.reserved_phone_number);

        //下一步
        mNextStepTv = findViewById(rootView, R.id.fragment_savebankinfo2_textview_submit);
        mNextStepTv.setOnClickListener(new NextStepOnClickListener());

        vCheckBox = findViewById(rootView, R.id.vCheckBox);
        vCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mIsChecked = isChecked;
        });
        mUserAgreementTv = findViewById(rootView, R.id.user_agreement_tv);
        // The span is built over the layout's current agreement text, so the linked phrase must
        // appear in it.
        String str = mUserAgreementTv.getText().toString();
        SpannableString spannableString = new SpannableString(str);

        setOnclickSpan(spannableString, str, "《用户协议》", v -> {
            //跳转到用户协议界面
            Bundle bundle = new Bundle();
            bundle.putString("loadurl", "https://docs.example/agreement/legalNotice.html");
            bundle.putString("title", "用户协议");
            ARouter.getInstance().build("/user/agreen/AgreementNoticeCountryActivity").with(bundle).navigation();
        });

        mUserAgreementTv.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable span.
        mUserAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_save_bank_child_info;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // Pops this fragment, then hides the keyboard using the root view's window token.
        pop();
        HideKeyboard(rootView);
    }

    /**
     * 设置协议点击事件
     *
     * @param spanText    封装到链接的内容
     * @param allText     整个显示效果的完整内容
     * @param mStr        想要设置链接的内容字符串
     * @param onClickListener
     */
    public SpannableString setOnclickSpan(SpannableString spanText, String allText, String mStr, View.OnClickListener onClickListener) {
        // Links only the first occurrence of mStr, from allText.indexOf(mStr) up to that index
        // plus its length; a six-character phrase found at index 7 covers 7 to 13, end exclusive.
        // mStr must occur in allText, and spanText is changed in place and returned.
        spanText.setSpan(new TextClickableSpan(0xff1c91ea, onClickListener), allText.indexOf(mStr), allText.indexOf(mStr) + mStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    private class NextStepOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //开户行
            String openingBank = mBankOpeningBankEt.getText().toString().trim();
            if (TextUtils.isEmpty(openingBank)) {
                showShortToast(getResources().getString(R.string.please_input_opening_bank_tips));
                return;
            }

            //手机号
            String phoneNum = mReservedPhoneNumberEt.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNum)) {
                showShortToast(getResources().getString(R.string.please_input_phone_num_tips));
                return;
            }

            if (!mIsChecked) {
                showShortToast(getResources().getString(R.string.please_read_agree_tips));
                return;
            }

            // The opening bank is checked but not put in the entity; it is read again from the
            // field when the reply comes back.
            BankCardEntity entity = new BankCardEntity();
            entity.setName(mCardHolder);
            entity.setCardNo(mBankCardno);
            entity.setIdNo(mIdCardNo);
            entity.setPhoneNo(phoneNum);
            mVerifyBankCardPresenter.getVerifyBankCardPresenter(entity, true);

        }
    }

    /**
     * 隐藏系统软键盘的方法
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method manager reports itself active; flag 0 asks
        // for no special hide conditions.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void getVerifyBankCardOk(ResponseBody responseBody) {
        // A null reply is ignored. With code 200, a null result only hides the keyboard; otherwise
        // the result is cast to BankCardEntity, respCode "0000" moves on to the verify screen and
        // any other respCode shows respMessage. Any other response code shows the body's message,
        // and the keyboard is hidden on every non-null reply.
        if (responseBody == null) {
            return;
        } else {
            if (responseBody.getCode() == 200) {
                if(responseBody.getResult() == null){
                    HideKeyboard(rootView);
                    return;
                }
                BankCardEntity entity = (BankCardEntity) responseBody.getResult();
                if(entity.getRespCode().equals("0000")){
                    BoundBankCardsVerifyFragment verifyFragment = new BoundBankCardsVerifyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bankcardentity", entity);
                    // Read from the field at reply time, so an edit made while the request was
                    // pending is what gets passed on.
                    bundle.putString("openingbank", mBankOpeningBankEt.getText().toString().trim());
                    verifyFragment.setArguments(bundle);
                    start(verifyFragment);
                }else{
                    showShortToast(entity.getRespMessage());
                }
                HideKeyboard(rootView);
            } else {
                HideKeyboard(rootView);
                showShortToast(responseBody.getMsg());
            }
        }
    }
}
