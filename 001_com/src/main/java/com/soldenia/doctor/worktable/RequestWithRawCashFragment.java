/*
 * Collects a withdrawal amount, checks it against the balance passed in, and opens a verification
 * page. The balance and cardholder come from the arguments and are shown at once. An input filter
 * limits the amount to a decimal with at most two places, and a text watcher copies the trimmed
 * entry into mAmount on every change. The full-withdrawal button fills in the balance. The
 * next-step button validates mAmount and then starts the verification fragment with the amount and
 * the logged-in user's phone number.
 */
package com.soldenia.doctor.worktable;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.util.VertifyDataUtil;

import org.jetbrains.annotations.NotNull;

public class RequestWithRawCashFragment extends BaseFragment implements IToolView, View.OnClickListener {

    private TextView mNumberBlancesTv;
    private EditText mAmountEdit;
    private TextView mFullWithdraTv;
    private TextView mNextStepTv;
    private TextView mWithdraHolderTv;
    private static final String TAG = "RequestWithRawCashFragm";


    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_request_withraw_cash;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void init() {
        initViews();
    }


    //绑定view
    private void initViews() {
        vToolTitleTextView.setText("申请提现");
        mNumberBlancesTv = (TextView) findViewById(rootView, R.id.number_balances_tv);
        mAmountEdit = (EditText) findViewById(rootView, R.id.edt_amount);
        mAmountEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        mAmountEdit.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            //首位输入小数点时补0，小数点后最多两位
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }
            // The check runs on the text the edit would produce, so edits before the dot and
            // replaced selections go through; only more than two digits after the dot are refused.
            if (end > start) {
                // Example: with 12.3 in the field, typing 4 at the end builds 12.34; the dot is at
                // index 2 and 5 - 2 = 3, so the digit is kept. Typing 5 next builds 12.345; 6 - 2
                // = 4, and returning the empty string drops it.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                int index = result.indexOf(".");
                if (index >= 0 && result.length() - index > 3) {
                    return "";
                }
            }
            // Returning null accepts the input unchanged.
            return null;
        }});
        mFullWithdraTv = (TextView) findViewById(rootView, R.id.full_withdra_tv);
        mNextStepTv = (TextView) findViewById(rootView, R.id.request_withdraw_cash_nextstep_tv);
        mWithdraHolderTv = (TextView) findViewById(rootView, R.id.withdrawal_account_tv);

        // Without arguments the balance stays null and both labels keep their layout text.
        Bundle bundle = getArguments();
        if (bundle != null){
            mBundleAmount = bundle.getString("amount");
            mCardholder = bundle.getString("cardholder");
            mNumberBlancesTv.setText("￥" + mBundleAmount);
            mWithdraHolderTv.setText(mCardholder);
        }


        mAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // mAmount follows the field only through this watcher, so text set in code, such
                // as by the full-withdrawal button, also updates it.
                mAmount = mAmountEdit.getText().toString().trim();
            }
        });


        mFullWithdraTv.setOnClickListener(this);
        mNextStepTv.setOnClickListener(this);

    }
    /**
     * mBundleAmount is the balance string from the arguments. mAmount is the trimmed entry and
     * stays null until the first text change.
     */
    private String mBundleAmount,mAmount;
    private String mCardholder;
    @Override
    public void finishCurrentView() {
        HideKeyboard(rootView);
        pop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //全部提现
        if (id == R.id.full_withdra_tv) {
            // Setting the text fires the watcher, so mAmount becomes the whole balance.
            mAmountEdit.setText(mBundleAmount);
            HideKeyboard(rootView);
        //下一步
        } else if (id == R.id.request_withdraw_cash_nextstep_tv) {
            // The checks run in order: empty, above balance, zero, then amount under 100. "0."
            // parses as 0 and gets the zero message.
            if (TextUtils.isEmpty(mAmount)){
                showShortToast("请输入提现金额" );
            }else if (Double.valueOf(mBundleAmount)<Double.valueOf(mAmount)){
                showShortToast("您已超过提现余额");
            }else if (Double.valueOf(mAmount) == 0){
                showShortToast("您当前没有可提现金额");
            }else if (Double.valueOf(mAmount) < 100){
                showShortToast("提现金额不能低于100元");
            }else {
                HideKeyboard(rootView);
                // The verification page receives the amount as the typed string, together with the
                // logged-in user's mobile number.
                String phoneNum = VertifyDataUtil.getInstance(mContext).getLoginData().getMobileNumber();
                RequestWithRawCashVerifyFragment requestWithRawCashVerifyFragment = new RequestWithRawCashVerifyFragment();
                Bundle bundle = new Bundle();
                bundle.putString("amount",mAmount);
                bundle.putString("phoneNum",phoneNum);
                requestWithRawCashVerifyFragment.setArguments(bundle);
                start(requestWithRawCashVerifyFragment);
            }
        }
    }

    //隐藏键盘
    public static void HideKeyboard(View v) {
        // Hides the soft keyboard using the application window token of v, and only when the input
        // method manager reports itself active.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
}
