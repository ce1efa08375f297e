/*
 * Shows the result after a withdrawal request is filed. The amount, prefixed with ¥, and the
 * request time come from the arguments set by the verify screen; both stay blank when there are no
 * arguments. The user can leave only through the back-to-home link, which finishes the host
 * activity.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soldenia.common.base.kt.BaseFragment;

import java.util.Objects;

/**
 * 申请成功
 */
public class RequestWuthRawCashSuccessFragment extends BaseFragment {
    private TextView mTitleTv;

    private TextView mBackToHome;

    /**
     * 提现金额
     */
    private TextView mAmountTv;

    /**
     * 申请时间
     */
    private TextView mRequestTimeTv;

    private static final String TAG = "RequestWuthRawCashSuccessFragment";

    @Override
    public void init() {
        mTitleTv = (TextView) findViewById(rootView, R.id.vTitle);
        mBackToHome = (TextView) findViewById(rootView, R.id.back_to_home_tv);
        mAmountTv = (TextView) findViewById(rootView, R.id.withdrawal_amounts_tv);
        mRequestTimeTv = (TextView) findViewById(rootView, R.id.request_time_tv);
        mTitleTv.setText("申请成功");
        Bundle bundle = getArguments();
        if (null != bundle) {
            mAmountTv.setText("¥ " + bundle.getString("amount"));
            mRequestTimeTv.setText(bundle.getString("time"));
        }

        mBackToHome.setOnClickListener(v -> ((FragmentActivity) Objects.requireNonNull(getActivity())).finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_withdraw_cashrequest_success;
    }


    /**
     * 拦截返回键
     */
    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back key, so the user cannot return to the verify screen.
        return true;
    }

}
