package com.soldenia.common.byh.event;

import android.content.Context;

/**
 * Runs a click's action only when the account may do it. A subclass registers how the account's
 * verification status is found (registerDispatch) and, in dispatchStatus, hands that status to
 * a DispatchVerStatus; the ClickItemStatusManager it registered calls back here.
 */
public abstract class VerClickItemDispatch {

    /** The action of a click, run once the check lets it through. */
    public interface OnVerItemClickListener {
        void onItemClickOk();
    }

    private OnVerItemClickListener mOnVerItemClickListener;

    public abstract void registerDispatch(Context context);

    /**
     * Remembers the click's action; subclasses call super first, then check the status (or, when
     * needVer is false, run the action at once).
     */
    public void dispatchStatus(boolean needVer, OnVerItemClickListener onVerItemClickListener) {
        mOnVerItemClickListener = onVerItemClickListener;
    }

    /** The status allows the click: runs the remembered action once. */
    void onStatusOk() {
        OnVerItemClickListener listener = mOnVerItemClickListener;
        mOnVerItemClickListener = null;
        if (listener != null) {
            listener.onItemClickOk();
        }
    }
}
