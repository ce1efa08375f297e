/*
 * Waits two seconds on a background pool thread and then tells the bound-card-complete view to
 * finish.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.os.SystemClock;

import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.doctor.worktable.util.ThreadPoolUtil;
import com.soldenia.doctor.worktable.view.IBoundBankCardsCompleteView;

public class BoundBankCardsCompletePresenter extends BasePresenter {

    private IBoundBankCardsCompleteView mIBoundBankCardsCompleteView;

    public BoundBankCardsCompletePresenter(IBoundBankCardsCompleteView  mIBoundBankCardsCompleteView) {
        this.mIBoundBankCardsCompleteView = mIBoundBankCardsCompleteView;
    }

    public void delayedFinish(){
        ThreadPoolUtil.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // The sleep blocks a pool thread rather than the caller. delayedFinish is then
                // called on that pool thread, so the view must move any UI work to the main
                // thread.
                SystemClock.sleep(2000);
                mIBoundBankCardsCompleteView.delayedFinish();
            }
        });
    }

}
