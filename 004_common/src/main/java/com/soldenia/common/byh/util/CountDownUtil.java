package com.soldenia.common.byh.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown of a "send the code again" button: start() disables the view and shows the
 * seconds left ("59s后重新获取"), then puts its text back, enables it if usable and tells the
 * listener. reset() stops it early, without telling the listener.
 */
public class CountDownUtil {
    private static final long TICK_MILLIS = 1000L;

    /** Told when a countdown has run out. */
    public interface OnDownEndListener {
        void onEnd();
    }

    private final TextView mTextView;
    private long mCountDownMillis = 60000L;
    private int mNormalColorRes;
    private int mCountingColorRes;
    private boolean mUsable = true;
    private OnDownEndListener mOnDownEndListener;
    private CountDownTimer mTimer;
    private CharSequence mNormalText;

    public CountDownUtil(TextView textView) {
        mTextView = textView;
    }

    public CountDownUtil setCountDownMillis(long countDownMillis) {
        mCountDownMillis = countDownMillis;
        return this;
    }

    /** Text colours (resource ids) while usable and while counting down; 0 leaves the colour as it is. */
    public CountDownUtil setCountDownColor(int normalColorRes, int countingColorRes) {
        mNormalColorRes = normalColorRes;
        mCountingColorRes = countingColorRes;
        return this;
    }

    public void setOnDownEndListener(OnDownEndListener onDownEndListener) {
        mOnDownEndListener = onDownEndListener;
    }

    /** Whether the view may be tapped when no countdown runs. */
    public void setUsable(boolean usable) {
        mUsable = usable;
        if (mTimer == null) {
            mTextView.setEnabled(usable);
        }
    }

    public void start() {
        if (mTimer != null) {
            return;
        }
        mNormalText = mTextView.getText();
        mTextView.setEnabled(false);
        setTextColor(mCountingColorRes);
        mTimer = new CountDownTimer(mCountDownMillis, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTextView.setText((millisUntilFinished + TICK_MILLIS - 1) / TICK_MILLIS + "s后重新获取");
            }

            @Override
            public void onFinish() {
                reset();
                if (mOnDownEndListener != null) {
                    mOnDownEndListener.onEnd();
                }
            }
        };
        mTimer.start();
    }

    public void reset() {
        if (mTimer == null) {
            return;
        }
        mTimer.cancel();
        mTimer = null;
        mTextView.setText(mNormalText);
        setTextColor(mNormalColorRes);
        mTextView.setEnabled(mUsable);
    }

    private void setTextColor(int colorRes) {
        if (colorRes != 0) {
            mTextView.setTextColor(mTextView.getResources().getColor(colorRes));
        }
    }
}
