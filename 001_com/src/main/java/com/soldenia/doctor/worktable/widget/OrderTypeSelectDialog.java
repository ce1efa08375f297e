/*
 * Bottom sheet offering two order-type options plus a close row; each option reports a fixed
 * position and value to the listener, then dismisses.
 */
package com.soldenia.doctor.worktable.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.soldenia.common.widget.BottomDialog;
import com.soldenia.doctor.worktable.R;

public class OrderTypeSelectDialog extends BottomDialog {

    public interface OptionsOnClickListener {
        void onOptionSelected(int mPos, int value);
    }

    /**
     * Must be set before an option is tapped, since the option handlers call it without a null
     * check.
     */
    private OptionsOnClickListener listener;

    public OrderTypeSelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_dialog_select_order_type;
    }

    @Override
    protected void initView() {
        mRootView.findViewById(R.id.vPopSelect1).setOnClickListener(v -> {
            // The first option reports position 1 with value 4; the second reports position 2 with
            // value 5.
            listener.onOptionSelected(1, 4);
            dismiss();
        });
        mRootView.findViewById(R.id.vPopSelect2).setOnClickListener(v -> {
            listener.onOptionSelected(2, 5);
            dismiss();
        });
        mRootView.findViewById(R.id.vPopSelect3).setOnClickListener(v -> {
            dismiss();
        });
    }

    public OptionsOnClickListener getListener() {
        return listener;
    }

    public void setListener(OptionsOnClickListener listener) {
        this.listener = listener;
    }
}
