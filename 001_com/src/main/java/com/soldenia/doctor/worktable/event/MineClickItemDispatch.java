/*
 * Gates an item click on an account check. registerDispatch stores the context and wires a
 * ClickDispatchStatus to a ClickItemStatusManager built around this dispatcher. dispatchStatus
 * then either feeds the current account status into that chain or, when no check is needed, calls
 * the listener's onItemClickOk at once.
 */
package com.soldenia.doctor.worktable.event;

import android.content.Context;
import android.util.Log;

import com.soldenia.common.byh.event.ClickDispatchStatus;
import com.soldenia.common.byh.event.ClickItemStatusManager;
import com.soldenia.common.byh.event.DispatchVerStatus;
import com.soldenia.common.byh.event.VerClickItemDispatch;
import com.soldenia.common.byh.util.VertifyDataUtil;

public class MineClickItemDispatch extends VerClickItemDispatch {

    private static final String TAG = "MineClickItemDispatch";
    DispatchVerStatus mDispatchVerStatus;

    private Context mContext;

    @Override
    public void registerDispatch(Context conetxt) {
        // registerDispatch must run before dispatchStatus is called with needVer true, because
        // mContext and mDispatchVerStatus are set only here.
        mContext = conetxt;
        mDispatchVerStatus = new ClickDispatchStatus();
        mDispatchVerStatus.registerStatus(new ClickItemStatusManager(this));
    }

    @Override
    public void dispatchStatus(boolean needVer, OnVerItemClickListener onVerItemClickListener) {
        // The superclass handling runs first, before either branch below.
        super.dispatchStatus(needVer, onVerItemClickListener);

        if (needVer) {
            int status = VertifyDataUtil.getInstance(mContext).getAcountStatus();
            Log.i(TAG, "==status==>" + status);
            mDispatchVerStatus.dispatchStatus(status);
        } else {
            onVerItemClickListener.onItemClickOk();
        }
    }
}
