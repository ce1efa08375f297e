package com.soldenia.common.rx;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer that only needs onNext: subscription and completion are ignored, and a failure is
 * logged unless the subclass handles it.
 */
public abstract class SampleObserver<T> implements Observer<T> {
    private static final String TAG = "SampleObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
