/*
 * Bottom sheet for choosing sex: the first two rows each report a fixed position and value to the
 * listener and dismiss, and the third row only dismisses.
 */
package com.soldenia.doctor.worktable.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.soldenia.common.widget.BottomDialog;
import com.soldenia.doctor.worktable.R;

/**
 * 性别选择
 */
public class SexSelectDialog extends BottomDialog {
    /**
     * Must be set before either of the first two rows is tapped, since their handlers call it
     * without a null check.
     */
    private OptionsOnClickListener listener;

    public interface OptionsOnClickListener {
        void onOptionSelected(int mPos, int value);
    }

    public SexSelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_dialog_select_sex;
    }

    @Override
    protected void initView() {
        findViewById(mRootView, R.id.vPopSelect1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 1 reports position 1 with value 1; row 2 reports position 2 with value 2.
                listener.onOptionSelected(1, 1);
                dismiss();
            }
        });
        findViewById(mRootView, R.id.vPopSelect2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionSelected(2, 2);
                dismiss();
            }
        });
        findViewById(mRootView, R.id.vPopSelect3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns this so that creating the dialog and setting the listener can be chained.
     */
    public SexSelectDialog setListener(OptionsOnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
