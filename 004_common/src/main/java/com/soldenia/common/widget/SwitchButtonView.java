package com.soldenia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A two-way switch: its first two child views (declared in the layout) are the left and right
 * halves. A tap on a half selects it (View.setSelected, for the layout's selectors), unselects the
 * other and tells the listener; a tap on the half already selected is ignored. The left half
 * starts selected.
 */
public class SwitchButtonView extends LinearLayout {
    private OnClickListener mListener;
    private boolean mLeftSelected = true;

    public SwitchButtonView(Context context) {
        super(context);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() < 2) {
            return;
        }
        View left = getChildAt(0);
        View right = getChildAt(1);
        left.setSelected(true);
        right.setSelected(false);
        left.setOnClickListener(v -> select(true));
        right.setOnClickListener(v -> select(false));
    }

    private void select(boolean left) {
        if (left == mLeftSelected) {
            return;
        }
        mLeftSelected = left;
        getChildAt(0).setSelected(left);
        getChildAt(1).setSelected(!left);
        if (mListener != null) {
            if (left) {
                mListener.onLeftClick();
            } else {
                mListener.onRightClick();
            }
        }
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
