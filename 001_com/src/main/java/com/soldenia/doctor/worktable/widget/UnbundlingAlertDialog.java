/*
 * Bottom sheet asking to unbind a bank card: the unbundle row forwards to ClickUnbundlingBankCard,
 * and the cancel row dismisses.
 */
package com.soldenia.doctor.worktable.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.soldenia.common.widget.BottomDialog;
import com.soldenia.doctor.worktable.R;

public class UnbundlingAlertDialog extends BottomDialog {

    /**
     * Optional; when unset, tapping the unbundle row has no effect.
     */
    private ClickUnbundlingBankCard mOnClickListener;

    public void setOnUnbundlingBankCardListener(ClickUnbundlingBankCard onClickListener) {
        mOnClickListener = onClickListener;
    }

    public UnbundlingAlertDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Lets callers pass a theme resource through to the base dialog.
     */
    public UnbundlingAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_dialog_bank_card_unbundling;
    }

    @Override
    protected void initView() {
        findViewById(mRootView, R.id.unbundle_layout).setOnClickListener(v -> {
            // The dialog stays open after forwarding, so dismissing it is left to the listener or
            // the caller.
            if (mOnClickListener != null)
                mOnClickListener.unBundlingBankCard();
        });

        findViewById(mRootView, R.id.cancel_layout).setOnClickListener(v -> {
            dismiss();
        });
    }

    public interface ClickUnbundlingBankCard {
        /**
         * 解绑银行卡
         */
        void unBundlingBankCard();
    }
}
