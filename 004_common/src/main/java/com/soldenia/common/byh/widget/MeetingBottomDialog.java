/*
 * Reuses the two-option bottom layout and gives its first two rows the labels for hosting and
 * joining a meeting. The click handlers set in initView close the dialog and then call host or
 * join.
 */
package com.soldenia.common.byh.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soldenia.common.R;
import com.soldenia.common.widget.BottomDialog;

/**
 * A bottom dialog to start (发起会议) or join (加入会议) a video meeting; each closes the dialog and
 * tells the listener. 取消 only closes it.
 */
public class MeetingBottomDialog extends BottomDialog {
    private BottomDialogOnClickListener mListener;

    public interface BottomDialogOnClickListener {
        void host();

        void join();
    }

    public MeetingBottomDialog(@NonNull Context context) {
        super(context);
        ((TextView) findViewById(mRootView, R.id.vOption1)).setText(R.string.common_meeting_host);
        ((TextView) findViewById(mRootView, R.id.vOption2)).setText(R.string.common_meeting_join);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_bottom_options;
    }

    @Override
    protected void initView() {
        findViewById(mRootView, R.id.vOption1).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so it is gone before whatever
            // screen comes next. With no listener set, a tap only closes it.
            dismiss();
            if (mListener != null) {
                mListener.host();
            }
        });
        findViewById(mRootView, R.id.vOption2).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.join();
            }
        });
        findViewById(mRootView, R.id.vOptionCancel).setOnClickListener(v -> dismiss());
    }

    /**
     * The listener can be set or replaced at any time before a tap. A null listener makes both
     * options act like cancel.
     */
    public void setListener(BottomDialogOnClickListener listener) {
        mListener = listener;
    }
}
