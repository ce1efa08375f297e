package com.soldenia.doctor.worktable.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The wait of a "send code" button: start() turns the button off and counts down on it each second
 * ("59s后重新发送"), then puts its text back, turns it on again and tells the end listener. While
 * the button is not usable, start() does nothing.
 */
public class CountDownUtils {

    private static final long TICK_MILLIS = 1000;

    private final TextView mTextView;
    private long mCountDownMillis = 60 * 1000;
    private int mNormalColorRes;
    private int mCountDownColorRes;
    private boolean mUsable = true;
    private CountDownTimer mTimer;
    private CharSequence mNormalText;
    private OnDownEndListener mOnDownEndListener;

    /** Told when a countdown has run out. */
    public interface OnDownEndListener {
        void onEnd();
    }

    public CountDownUtils(TextView textView) {
        mTextView = textView;
    }

    /** How long one countdown lasts. */
    public CountDownUtils setCountDownMillis(long millis) {
        mCountDownMillis = millis;
        return this;
    }

    /**
     * Text colours (resource ids): normalColor when the countdown is over, countDownColor while it
     * runs. 0 leaves the colour as it is.
     */
    public CountDownUtils setCountDownColor(int normalColor, int countDownColor) {
        mNormalColorRes = normalColor;
        mCountDownColorRes = countDownColor;
        return this;
    }

    public void setOnDownEndListener(OnDownEndListener listener) {
        mOnDownEndListener = listener;
    }

    /** Whether start() may begin a countdown; a running countdown goes on either way. */
    public void setUsable(boolean usable) {
        mUsable = usable;
    }

    /** Begins a countdown unless one runs already or the button is not usable. */
    public void start() {
        if (!mUsable || mTimer != null) {
            return;
        }
        mNormalText = mTextView.getText();
        mTextView.setEnabled(false);
        setColor(mCountDownColorRes);
        showSeconds(mCountDownMillis);
        mTimer = new CountDownTimer(mCountDownMillis, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                showSeconds(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                restore();
                if (mOnDownEndListener != null) {
                    mOnDownEndListener.onEnd();
                }
            }
        };
        mTimer.start();
    }

    /** Stops a running countdown and puts the button back as it was, without telling the listener. */
    public void reset() {
        if (mTimer != null) {
            mTimer.cancel();
            restore();
        }
    }

    private void restore() {
        mTimer = null;
        mTextView.setText(mNormalText);
        mTextView.setEnabled(true);
        setColor(mNormalColorRes);
    }

    private void showSeconds(long millis) {
        long seconds = (millis + TICK_MILLIS - 1) / TICK_MILLIS;
        mTextView.setText(seconds + "s后重新发送");
    }

    private void setColor(int colorRes) {
        if (colorRes != 0) {
            mTextView.setTextColor(ContextCompat.getColor(mTextView.getContext(), colorRes));
        }
    }
}
