/*
 * Runs the identity check before a withdrawal. The screen shows the masked phone number from the
 * arguments, sends an SMS code to it, checks the code with the server, and only then files the
 * withdrawal request. Control passes through three presenters in a fixed order. The get-code click
 * leads to getSmsMsgOk, which stores the auth key. The submit click checks input locally and calls
 * the validation presenter, whose success in getValidatePhoneAndCodeOk files the request.
 * receiveSuccess then opens the success screen. mPhoneNum, mAuthKey and mAmount carry state
 * between these callbacks.
 */
package com.soldenia.doctor.worktable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.util.CountDownUtil;
import com.soldenia.common.util.VerifyUtil;
import com.soldenia.doctor.worktable.entity.RequestWithdrawCashDataEntity;
import com.soldenia.doctor.worktable.presenter.IValidatePhoneCodePresenter;
import com.soldenia.doctor.worktable.presenter.impl.RequestWithdrawCashPresenter;
import com.soldenia.doctor.worktable.presenter.impl.ValidatePhoneAndCodePresenter;
import com.soldenia.doctor.worktable.presenter.impl.WithdrawCashSmsMsgPresenter;
import com.soldenia.doctor.worktable.view.IRequestWithdrawCashView;
import com.soldenia.doctor.worktable.view.IValidatePhoneAndCodeView;
import com.soldenia.doctor.worktable.view.IWithdrawCashSmsMsgView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class RequestWithRawCashVerifyFragment extends BaseFragment implements IToolView, IWithdrawCashSmsMsgView, IRequestWithdrawCashView, IValidatePhoneAndCodeView {
    /**
     * 获取验证码
     */
    private TextView mVercodeTv;
    private EditText mVercodeEdit;
    /**
     * 提交
     */
    private Button mSubmitbtn;

    /**
     * 错误提示
     */
    private TextView mErrNoticeTv;
    private EditText mRealNameEdit;
    /**
     * Withdrawal amount string from the arguments; it is passed unchanged both to the withdrawal
     * request and to the success screen.
     */
    private String mAmount;
    /**
     * Phone number from the arguments. After any edit of the phone field it holds that field's
     * trimmed text instead, and when empty the field itself becomes the source of the number.
     */
    private String mPhoneNum;
    /**
     * Number chosen at submit time: mPhoneNum when it is non-empty, otherwise the field's trimmed
     * text.
     */
    private String mPhoneNumEdit;
    /**
     * Drives the countdown shown on the get-code button and shares its usable state with the
     * button's look.
     */
    private CountDownUtil mCountDownUtil;
    private WithdrawCashSmsMsgPresenter mWithdrawCashSmsMsgPresenter = new WithdrawCashSmsMsgPresenter(this);
    private RequestWithdrawCashPresenter mRequestWithdrawCashPresenter = new RequestWithdrawCashPresenter(this);

    private IValidatePhoneCodePresenter mValidatePhoneCodePresenter = new ValidatePhoneAndCodePresenter(this);

    /**
     * Key returned with a successful SMS send. Submit is refused while it is empty, and it is sent
     * along with the phone and code for validation.
     */
    private String mAuthKey;

    private static final String TAG = "RequestWithRawCashVerifyFragment";

    @Override
    public void init() {
        vToolTitleTextView.setText("身份验证");

        // The arguments must supply phoneNum, because initViews masks it and needs a non-null
        // string of at least 7 characters.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAmount = bundle.getString("amount");
            mPhoneNum = bundle.getString("phoneNum");
        }
        initViews();
    }

    private void initViews() {
        mRealNameEdit = (EditText) findViewById(rootView, R.id.et_real_name);
        mVercodeTv = (TextView) findViewById(rootView, R.id.tv_vercode);
        mVercodeEdit = (EditText) findViewById(rootView, R.id.edt_vercode);
        mErrNoticeTv = (TextView) findViewById(rootView, R.id.err_notice);
        mSubmitbtn = (Button) findViewById(rootView, R.id.bt_submit);



        // 60000 ms locks the get-code button for 60 seconds after each send.
        mCountDownUtil = new CountDownUtil(mVercodeTv)
                .setCountDownMillis(60000L)
                //         设置倒计时时显示的样式
                .setCountDownColor(R.color.white, android.R.color.darker_gray);
        isVercodeUsable(false);
        // Hides the middle digits. For an 11-character number abcdefghijk, substring(0, 3) gives
        // abc and substring(7) gives hijk, so the field shows abc****hijk. A number shorter than 7
        // characters throws here.
        String subPhoneNum = mPhoneNum.substring(0, 3) + "****" + mPhoneNum.substring(7, mPhoneNum.length());
        mRealNameEdit.setText(subPhoneNum);
        // Validity is judged on the real number, not the masked text now in the field. The field
        // watcher is attached only at the end of initViews, so the setText above does not
        // overwrite mPhoneNum.
        if (VerifyUtil.isMobilePhoneNumber(mPhoneNum)) {
            isVercodeUsable(true);
        } else {
            isVercodeUsable(false);
        }
        // Right-aligned, left-to-right text with the cursor placed after the last character.
        mRealNameEdit.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mRealNameEdit.setTextDirection(View.TEXT_DIRECTION_LTR);
        mRealNameEdit.setSelection(mRealNameEdit.getText().toString().trim().length());
        // When the countdown ends, the button is re-enabled only if a number is available from
        // mPhoneNum or, failing that, from the field.
        mCountDownUtil.setOnDownEndListener(new CountDownUtil.OnDownEndListener() {
            @Override
            public void onEnd() {

                String phone;
                if (TextUtils.isEmpty(mPhoneNum)) {
                    phone = mRealNameEdit.getText().toString().trim();
                } else {
                    phone = mPhoneNum;
                }
                if (!TextUtils.isEmpty(phone)) {
                    isVercodeUsable(true);
                } else {
                    isVercodeUsable(false);
                }
            }
        });
        // Sends the code to the chosen number, starts the countdown and leaves the button disabled
        // until onEnd re-enables it. The auth key arrives later in getSmsMsgOk.
        mVercodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone;
                if (TextUtils.isEmpty(mPhoneNum)) {
                    phone = mRealNameEdit.getText().toString().trim();
                } else {
                    phone = mPhoneNum;
                }
                if (!TextUtils.isEmpty(phone)) {
                    isVercodeUsable(true);
                } else {
                    isVercodeUsable(false);
                }
                mWithdrawCashSmsMsgPresenter.sendWithdrawCashSmsMsgPhoneNum(phone, false);
                mCountDownUtil.start();
                isVercodeUsable(false);
            }
        });

        mSubmitbtn.setOnClickListener(new SubmitOnClickListener());

        addEdtChangeListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_withrawcash_verify;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    private void addEdtChangeListener() {
        mRealNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit clears the shown error. An emptied field resets mPhoneNum to empty and
                // switches to start-aligned right-to-left layout; otherwise mPhoneNum takes the
                // field's trimmed text. Either way the get-code button is enabled only when the
                // resulting mPhoneNum passes the mobile-number check.
                mErrNoticeTv.setVisibility(View.GONE);
                if (TextUtils.isEmpty(editable.toString())) {
                    mPhoneNum = "";
                    mRealNameEdit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    mRealNameEdit.setTextDirection(View.TEXT_DIRECTION_RTL);
                    mRealNameEdit.setSelection(mRealNameEdit.getText().toString().trim().length());
                } else {
                    mPhoneNum = mRealNameEdit.getText().toString().trim();
                    mRealNameEdit.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    mRealNameEdit.setTextDirection(View.TEXT_DIRECTION_LTR);
                    mRealNameEdit.setSelection(mRealNameEdit.getText().toString().trim().length());
                }
                if (VerifyUtil.isMobilePhoneNumber(mPhoneNum)) {
                    isVercodeUsable(true);
                } else {
                    isVercodeUsable(false);
                }
            }
        });
        // Typing in the code field only hides the error notice.
        mVercodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable editable) {
                mErrNoticeTv.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Keeps the get-code button and the countdown helper in one state. Usable means clickable and
     * focusable with white text on the order background. Unusable means grey text on the edit
     * background and no clicks.
     */
    private void isVercodeUsable(boolean isUse) {
        // There is no context once the fragment is detached, so resources cannot be loaded and the
        // call does nothing.
        if (getContext() == null) {
            return;
        }
        if (isUse) {
            mCountDownUtil.setUsable(true);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.vercode_order_bg);
            mVercodeTv.setBackground(drawable);
            mVercodeTv.setTextColor(getResources().getColor(android.R.color.white));
            mVercodeTv.setClickable(true);
            mVercodeTv.setFocusable(true);
            mVercodeTv.setText(R.string.forget_send_getvercode);
        } else {
            mCountDownUtil.setUsable(false);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.edt_order_bg);
            mVercodeTv.setBackground(drawable);
            mVercodeTv.setTextColor(getResources().getColor(android.R.color.darker_gray));
            mVercodeTv.setText(R.string.forget_send_getvercode);
            mVercodeTv.setClickable(false);
            mVercodeTv.setFocusable(false);
        }
    }

    @Override
    public void finishCurrentView() {
        HideKeyboard(rootView);
        mCountDownUtil.reset();
        pop();
    }


    /**
     * Code 200 means the result is a LoginSuccess whose auth key unlocks submit. Other codes show
     * the server message and leave any earlier key in place. A null response is ignored.
     */
    @Override
    public void getSmsMsgOk(ResponseBody res) {
        if (res == null) {
            return;
        }

        if (res.getCode() == 200) {
            LoginSuccess loginSuccess = (LoginSuccess) res.getResult();
            mAuthKey = loginSuccess.getAuthKey();
        } else {
            showShortToast(res.getMsg());
        }

    }

    @Override
    public void onError(String msg) {
        showShortToast(msg);

    }

    /**
     * Final step. On code 200 it opens the success screen with the amount and the current local
     * time; otherwise it shows the message and stays on this screen.
     */
    @Override
    public void receiveSuccess(int code, String msg, RequestWithdrawCashDataEntity data) {
        if (code == 200) {
            HideKeyboard(rootView);
            RequestWuthRawCashSuccessFragment requestWuthRawCashSuccessFragment = new RequestWuthRawCashSuccessFragment();
            Bundle bundle = new Bundle();
            bundle.putString("amount", mAmount);
            bundle.putString("time", ms2Date(System.currentTimeMillis()));
            requestWuthRawCashSuccessFragment.setArguments(bundle);
            start(requestWuthRawCashSuccessFragment);
        } else {
            showShortToast(msg);
        }
    }

    //    把毫秒转化成日期
    private static String ms2Date(long _ms) {
        // Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default locale and time zone.
        Date date = new Date(_ms);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String strDate = sdf.format(date);
        return strDate;
    }

    /**
     * Second step. A 200 validation response files the withdrawal for mAmount. A null response is
     * ignored, and other codes show the server message.
     */
    @Override
    public void getValidatePhoneAndCodeOk(ResponseBody res) {
        if (res == null) {
            return;
        }
        if (res.getCode() == 200) {
            HideKeyboard(rootView);

            mRequestWithdrawCashPresenter.setRequestWithdrawCash(mAmount, true);
        } else {
            showShortToast(res.getMsg());
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: auth key, then empty phone, then
     * phone format, then empty code. Only the auth-key check uses a toast; the others show the
     * inline notice.
     */
    private class SubmitOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (TextUtils.isEmpty(mPhoneNum)) {
                mPhoneNumEdit = mRealNameEdit.getText().toString().trim();
            } else {
                mPhoneNumEdit = mPhoneNum;
            }

            String vercode = mVercodeEdit.getText().toString().trim();

            if (TextUtils.isEmpty(mAuthKey)) {
                ToastUtils.showLong("请先发送验证码");
                return;
            }

            if (TextUtils.isEmpty(mPhoneNumEdit)) {
                mErrNoticeTv.setVisibility(View.VISIBLE);
                mErrNoticeTv.setText("手机号不能为空");
                return;
            }

            if (!VerifyUtil.isMobilePhoneNumber(mPhoneNumEdit)) {
                mErrNoticeTv.setVisibility(View.VISIBLE);
                mErrNoticeTv.setText("手机号格式不正确");
                return;
            }

            if (TextUtils.isEmpty(vercode)) {
                mErrNoticeTv.setVisibility(View.VISIBLE);
                mErrNoticeTv.setText("验证码不能为空");
                return;
            }

            // Once all checks pass, the phone, code and auth key go to the validation presenter,
            // whose reply arrives in getValidatePhoneAndCodeOk.
            mValidatePhoneCodePresenter.getValidatePhoneCodePresenter(mPhoneNumEdit, vercode, mAuthKey, true);

        }

    }// end SubmitOnClickListener

    /**
     * Hides the soft keyboard for the window holding v, but only when the input method reports
     * itself active.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }


}
