/*
 * Shows a global loading indicator when the stream starts, hides it on error or completion, and
 * passes errors on to onReqErr.
 */
package com.soldenia.common.widget;

import android.app.Activity;

import com.soldenia.common.util.AppManager;
import com.soldenia.common.util.GlobeLoadingHelper;

@Deprecated
public abstract class RxProgressObserver<T> extends RxBaseObserver<T> {
    private Activity mCurrActivity;

    public RxProgressObserver() {
        // The activity is captured when the observer is constructed, not when it subscribes, so
        // the indicator appears on whichever activity was current at that moment.
        mCurrActivity = AppManager.getAppManager().currentActivity();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GlobeLoadingHelper.show(mCurrActivity);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Dismissing before onReqErr means the error handler runs with the indicator already
        // hidden.
        GlobeLoadingHelper.dissmiss();
        onReqErr(e);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        GlobeLoadingHelper.dissmiss();
    }

}
