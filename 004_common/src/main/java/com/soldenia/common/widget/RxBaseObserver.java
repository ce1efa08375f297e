/*
 * Splits each emitted value. A ResponseBody whose code is not 200 goes to onReqErr(code, msg,
 * data), which logs it and toasts a non-null message. Every other value, whether a body with code
 * 200 or a value that is not a body, goes to onReqNext. onStart runs when the subscription begins,
 * and onError only logs.
 */
package com.soldenia.common.widget;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer of server answers: a ResponseBody with code 200 goes to onReqNext, any other code to
 * onReqErr(code, msg, data); a failed request goes to onError.
 */
public abstract class RxBaseObserver<T> implements Observer<T> {
    private static final String TAG = "RxBaseObserver";

    protected void onStart() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(T t) {
        if (t instanceof ResponseBody && ((ResponseBody<?>) t).getCode() != 200) {
            ResponseBody<?> body = (ResponseBody<?>) t;
            // The payload is passed as its String.valueOf text, or as null when there is none.
            onReqErr(body.getCode(), body.getMsg(), body.getData() == null ? null : String.valueOf(body.getData()));
        } else {
            onReqNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onReqNext(T t);

    public void onReqErr(Throwable e) {
        ToastUtils.showShort(String.valueOf(e.getMessage()));
    }

    public void onReqErr(int errCode, String msg, String data) {
        Log.w(TAG, "code " + errCode + ": " + msg);
        if (msg != null) {
            ToastUtils.showShort(msg);
        }
    }
}
