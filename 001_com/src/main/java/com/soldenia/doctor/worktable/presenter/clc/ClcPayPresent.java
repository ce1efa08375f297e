/*
 * Polls an order's pay status and tells the view once payment is done. startPayStatusListener
 * builds an endless request loop and keeps its Disposable in a field; the success branch and
 * closePayStatusListener both dispose that same handle, which ends the loop.
 */
package com.soldenia.doctor.worktable.presenter.clc;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.util.LogUtils;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.clc.ClcOrderModule;
import com.soldenia.doctor.worktable.presenter.IPayPresenter;
import com.soldenia.doctor.worktable.view.IPayStatusListenerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ClcPayPresent implements IPayPresenter {
    private IOrderModule orderModule;
    IPayStatusListenerView view;
    /**
     * Each call to startPayStatusListener overwrites this handle, so dispose only reaches the most
     * recent loop.
     */
    Disposable disposable = null;

    public ClcPayPresent(IPayStatusListenerView payStatusListenerView) {
        this.view = payStatusListenerView;
        this.orderModule = new ClcOrderModule();
    }
    @Override
    public void startPayStatusListener(String orderId) {
        // Poll the pay status every 2 seconds until it reports success
        disposable = orderModule.getOrderPayStatus(orderId)
                .delay(2, TimeUnit.SECONDS, true)
                .repeat()
                .retry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                response -> {
                    // repeat resubscribes after each reply and retry after each error, so a reply
                    // that does not match simply waits for the next poll.
                    if (response.getData()!=null && response.getCode() == 200) {
                        LogUtils.i("监听支付状态 - 启动");
                        // The result is parsed as a number; above 10 and not 50 counts as paid, so
                        // "20" ends polling while "50" or "8" lets the next poll run.
                        if (Integer.valueOf(response.getResult())>10&&Integer.valueOf(response.getResult())!=50) {
                            LogUtils.i("监听支付状态 - 成功");
                            view.paySuccess();
                            if (disposable != null) disposable.dispose();
                        }
                    }
                }, throwable -> LogUtils.i("监听支付状态 - 异常: " + throwable.getMessage()));
    }

    @Override
    public void closePayStatusListener() {
      if (disposable != null){
          LogUtils.i("监听支付状态 - 取消");
          if (disposable != null) disposable.dispose();
      }
    }
}
