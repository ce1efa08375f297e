/*
 * Second step of adding a bank card. It shows the card holder's masked phone number, requests an
 * SMS code for that number, checks the code the user enters and then saves the card. init must run
 * before any view work, because it reads the card entity and opening bank from the fragment
 * arguments. Sending a code starts a 60-second countdown, and a successful reply stores an
 * authKey; the next-step button refuses to go on until that key exists. A code the server accepts
 * leads straight into reqBindBankCard, and a successful bind opens the card management screen.
 */
package com.soldenia.doctor.worktable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.util.VerifyUtil;
import com.soldenia.doctor.worktable.entity.BankCardEntity;
import com.soldenia.doctor.worktable.entity.BankCardsSaveRequestEntity;
import com.soldenia.doctor.worktable.presenter.IValidatePhoneCodePresenter;
import com.soldenia.doctor.worktable.presenter.impl.BoundBankCardsPresenter;
import com.soldenia.doctor.worktable.presenter.impl.ValidatePhoneAndCodePresenter;
import com.soldenia.doctor.worktable.presenter.impl.WithdrawCashSmsMsgPresenter;
import com.soldenia.common.byh.util.CountDownUtil;
import com.soldenia.doctor.worktable.view.BoundBankCardsView;
import com.soldenia.doctor.worktable.view.IValidatePhoneAndCodeView;
import com.soldenia.doctor.worktable.view.IWithdrawCashSmsMsgView;

import org.jetbrains.annotations.NotNull;

public class BoundBankCardsVerifyFragment extends BaseFragment implements IToolView,
        IWithdrawCashSmsMsgView, BoundBankCardsView, IValidatePhoneAndCodeView {

    private static final String TAG = "BoundBankCardsVerifyF";
    private TextView mPhoneNumTv;
    private EditText mVercodeEdit;
    private TextView mVercodeTv;
    private TextView mErrNoticeTv;
    private TextView mNextStepTv;
    /**
     * Drives the 60-second countdown on the send-code label. It is created in initViews, so code
     * that touches it must not run before init.
     */
    private CountDownUtil mCountDownUtils;
    private WithdrawCashSmsMsgPresenter mWithdrawCashSmsMsgPresenter = new WithdrawCashSmsMsgPresenter(this);
    private String mPhoneNum;
    private IValidatePhoneCodePresenter mValidatePhoneCodePresenter = new ValidatePhoneAndCodePresenter(this);

    private BankCardEntity mBankCardEntity;
    private BoundBankCardsPresenter mBoundBankCardsPresenter = new BoundBankCardsPresenter(this);
    private String mOpeningBank;
    /**
     * Set only by a successful SMS reply and empty until then, which keeps the next-step button
     * from validating.
     */
    private String mAuthKey;


    /**
     * Hides the soft keyboard only when the input method reports it is active. Any view in the
     * window can be passed, since only its window token is used.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void init() {
        //init toolbar
        vToolTitleTextView.setText(getContext().getResources().getString(R.string.add_bound_bankcard_title));
        //init data
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The card entity must be present here, because its phone number is read at once and
            // later used for masking and for the SMS request.
            mBankCardEntity = (BankCardEntity) bundle.getSerializable("bankcardentity");
            mPhoneNum = mBankCardEntity.getPhoneNo();
            mOpeningBank = bundle.getString("openingbank");
        }
        initViews();
    }

    private void initViews() {

        mVercodeEdit = (EditText) findViewById(rootView, R.id.sms_verify_et);

        mVercodeTv = (TextView) findViewById(rootView, R.id.tv_vercode);
        mErrNoticeTv = (TextView) findViewById(rootView, R.id.err_notice);
        mNextStepTv = (TextView) findViewById(rootView, R.id.fragment_savebankinfo2_textview_submit);

        mPhoneNumTv = (TextView) findViewById(rootView, R.id.verify_phone_number);

        // 倒计时的相关初始化
        mCountDownUtils = new CountDownUtil(mVercodeTv)
                .setCountDownMillis(1000 * 60)
                .setCountDownColor(R.color.white, R.color.colorPrimary);

        // Keeps the first three characters and everything from the eighth on, so 13812345678 shows
        // as 138****5678. The number must have at least 7 characters or substring throws.
        String maskNumber = mPhoneNum.substring(0, 3) + "****" + mPhoneNum.substring(7, mPhoneNum.length());
        mPhoneNumTv.setText(maskNumber);
        // The send-code label starts enabled only for a number that VerifyUtil accepts as a mobile
        // number.
        if (VerifyUtil.isMobilePhoneNumber(mPhoneNum)) {
            isVercodeUsable(true);
        } else {
            isVercodeUsable(false);
        }
        addEdtChangeListener();
    }

    private void addEdtChangeListener() {
        // Each tap requests a code and starts the countdown. Whatever the first branch chose, the
        // tap ends with the label disabled, and the end listener below enables it again.
        mVercodeTv.setOnClickListener((view) -> {
            if (!TextUtils.isEmpty(mPhoneNum)) {
                isVercodeUsable(true);
            } else {
                isVercodeUsable(false);
            }
            mWithdrawCashSmsMsgPresenter.sendWithdrawCashSmsMsgPhoneNum(mPhoneNum, false);
            mCountDownUtils.start();
            isVercodeUsable(false);
        });
        // When the countdown ends, the label becomes usable again only if there is a phone number.
        mCountDownUtils.setOnDownEndListener(() -> {
            if (!TextUtils.isEmpty(mPhoneNum)) {
                isVercodeUsable(true);
            } else {
                isVercodeUsable(false);
            }
        });
        mVercodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit clears the error notice set by the next-step check.
                mErrNoticeTv.setVisibility(View.GONE);
            }
        });
        mNextStepTv.setOnClickListener(new NextStepOnClickListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_bound_bank_card_verify;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // Pops the fragment, then hides the keyboard and resets the countdown on the send-code
        // label.
        pop();
        HideKeyboard(rootView);
        mCountDownUtils.reset();
    }

    //绑定银行卡
    @Override
    public void boundBankOk(ResponseBody responseBody) {
        if (responseBody == null) return;
        // Only code 200 moves on to card management; any other code just shows the server message.
        if (responseBody.getCode() == 200) {
            HideKeyboard(rootView);
            showShortToast(responseBody.getMsg());
            ManagerBankCardsFragment managerBankCardsFragment = new ManagerBankCardsFragment();
            Bundle bundle = new Bundle();
            // The management screen receives index 3 in its arguments.
            bundle.putInt("index", 3);
            managerBankCardsFragment.setArguments(bundle);
            start(managerBankCardsFragment);
        } else {
            HideKeyboard(rootView);
            showShortToast(responseBody.getMsg());
        }
    }

    @Override
    public void getSmsMsgOk(ResponseBody responseBody) {
        if (responseBody == null) return;
        if (responseBody.getCode() == 200) {
            LoginSuccess loginSuccess = (LoginSuccess) responseBody.getResult();
            // NextStepOnClickListener checks this key and sends it along with the entered code.
            mAuthKey = loginSuccess.getAuthKey();//验证码获取成功，储存authKey
        } else {
            showShortToast(responseBody.getMsg());
        }
    }

    @Override
    public void onError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void getValidatePhoneAndCodeOk(ResponseBody responseBody) {
        if (responseBody == null) return;
        if (responseBody.getCode() == 200) {
            HideKeyboard(rootView);
            // Binding starts only after the server accepts the phone and code pair.
            reqBindBankCard(false);
        } else {
            showShortToast(responseBody.getMsg());
        }
    }

    private void reqBindBankCard(boolean isLoading) {
        BankCardsSaveRequestEntity bankCardsSaveRequestEntity = new BankCardsSaveRequestEntity();
        String docId = VertifyDataUtil.getInstance(getContext()).getDoctorId();
        // Long.parseLong throws NumberFormatException if the stored doctor id is null or not
        // numeric.
        bankCardsSaveRequestEntity.setDoctorId(Long.parseLong(docId));
        bankCardsSaveRequestEntity.setBankOutlets(mOpeningBank);
        bankCardsSaveRequestEntity.setCardNo(mBankCardEntity.getCardNo());
        bankCardsSaveRequestEntity.setCardType(mBankCardEntity.getBankKind());
        bankCardsSaveRequestEntity.setIssuingBank(mBankCardEntity.getBankName());
        bankCardsSaveRequestEntity.setTelephone(mBankCardEntity.getPhoneNo());
        // The phone, card number, kind and bank name come from the card entity passed in the
        // arguments; the reply arrives in boundBankOk.
        mBoundBankCardsPresenter.sendBoundBankCardsInfo(bankCardsSaveRequestEntity, isLoading);
    }

    private class NextStepOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String verCode = mVercodeEdit.getText().toString().trim();
            // The checks run in order. Without an authKey, a toast asks the user to send a code
            // first. An empty trimmed code shows the inline notice. Only after both pass is
            // validation requested.
            if (TextUtils.isEmpty(mAuthKey)) {
                ToastUtils.showLong("请先发送验证码");
                return;
            }
            if (TextUtils.isEmpty(verCode)) {
                mErrNoticeTv.setVisibility(View.VISIBLE);
                mErrNoticeTv.setText("验证码不能为空");
                return;
            }
            mValidatePhoneCodePresenter.getValidatePhoneCodePresenter(mPhoneNum, verCode, mAuthKey, true);
        }
    }

    private void isVercodeUsable(boolean isUse) {
        // Returns without change when the fragment has no context, so late callbacks do not touch
        // resources.
        if (getContext() == null) {
            return;
        }
        if (isUse) {
            // Both branches set the same background and label text; they differ only in text
            // color, clickability, focusability and the countdown's usable flag.
            mCountDownUtils.setUsable(true);
            Drawable vercodeDraw = getContext().getResources().getDrawable(R.drawable.worktab_by_bg_vercode_order);
            mVercodeTv.setBackground(vercodeDraw);
            mVercodeTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            mVercodeTv.setClickable(true);
            mVercodeTv.setFocusable(true);
            mVercodeTv.setText("发送验证码");
        } else {
            mCountDownUtils.setUsable(false);
            Drawable edtDraw = getContext().getResources().getDrawable(R.drawable.worktab_by_bg_vercode_order);
            mVercodeTv.setBackground(edtDraw);
            mVercodeTv.setTextColor(getResources().getColor(R.color.color_999999));
            mVercodeTv.setText("发送验证码");
            mVercodeTv.setClickable(false);
            mVercodeTv.setFocusable(false);
        }
    }
}
