package com.soldenia.common.rx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.util.AppManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer that shows a progress dialog over attachContext() from subscription until the
 * stream fails or completes. Subclasses that move on inside onNext may call onComplete() there
 * themselves: the dialog is dismissed once, however often onComplete runs.
 */
public abstract class ProgressDialogObserver<T> implements Observer<T> {
    private static final String TAG = "ProgressDialogObserver";

    private ProgressDialog mDialog;

    /** The screen the dialog shows over; by default the current activity. */
    protected Context attachContext() {
        return AppManager.getAppManager().currentActivity();
    }

    @Override
    public void onSubscribe(Disposable d) {
        Context context = attachContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (context != null) {
            mDialog = new ProgressDialog(context);
            mDialog.setCancelable(false);
            try {
                mDialog.show();
            } catch (RuntimeException e) {
                // Not a window context (an application context): no dialog for this request.
                Log.w(TAG, "no progress dialog: " + e);
                mDialog = null;
            }
        }
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
        dismiss();
        ToastUtils.showShort(String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        ProgressDialog dialog = mDialog;
        mDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
