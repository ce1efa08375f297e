package com.soldenia.doctor.worktable.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A dialog with one wheel of labels. "确定" hands the shown label and its index to the select
 * listener (which closes the dialog when it is done); "取消" closes it.
 */
public class WheelDialog extends Dialog {

    /** Receives the picked label and its index in the labels. */
    public interface OnWheelSelectListener {
        void onSelect(int index, String label);
    }

    private final NumberPicker mWheel;
    private List<String> mLabels;
    private OnWheelSelectListener mListener;

    public WheelDialog(@NonNull Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mWheel = new NumberPicker(context);
        mWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        content.addView(mWheel);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> select());
        buttons.addView(cancel, weighted());
        buttons.addView(ok, weighted());
        content.addView(buttons);
        setContentView(content);
    }

    /** The labels the wheel offers, first one shown. */
    public void setLabels(List<String> labels) {
        mLabels = labels;
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(Math.max(0, labels.size() - 1));
        if (!labels.isEmpty()) {
            mWheel.setDisplayedValues(labels.toArray(new String[0]));
        }
        mWheel.setValue(0);
    }

    public void setOnWheelSelectListener(OnWheelSelectListener listener) {
        mListener = listener;
    }

    private void select() {
        if (mLabels == null || mLabels.isEmpty()) {
            dismiss();
            return;
        }
        int index = mWheel.getValue();
        if (mListener != null) {
            mListener.onSelect(index, mLabels.get(index));
        } else {
            dismiss();
        }
    }

    /** Layout params that share a row's width equally. */
    private static LinearLayout.LayoutParams weighted() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }
}
