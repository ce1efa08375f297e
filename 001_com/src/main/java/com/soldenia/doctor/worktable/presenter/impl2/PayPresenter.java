/*
 * Polls the order module for an order's payment status and tells the view once the status counts
 * as paid. startPayStatusListener builds a stream that requests the status again every two
 * seconds, resubscribing after each completion and after any error, and delivers results on the
 * Android main thread. The stored Disposable is the shared handle that both the success path and
 * closePayStatusListener use to stop the polling.
 */
package com.soldenia.doctor.worktable.presenter.impl2;

import com.blankj.utilcode.util.LogUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl2.BHOrderModule;
import com.soldenia.doctor.worktable.presenter.IPayPresenter;
import com.soldenia.doctor.worktable.view.IPayStatusListenerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PayPresenter implements IPayPresenter {
    @Override
    public void startPayStatusListener(String orderId) {

        // With delayError set to true, errors are also held for two seconds, so retry waits before
        // polling again.
        disposable = orderModule.getOrderPayStatus(orderId)
                .delay(2, TimeUnit.SECONDS, true)
                .repeat() // 重复循环
                .retry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response ->{
                    if(((ResponseBody) response).getData()==null){
                        return;
                    }
                    if(((ResponseBody) response).getCode() == 200){
                        LogUtils.i("监听支付状态 - 启动");
                        int payStatus = (Integer) ((ResponseBody) response).getResult();

                        // Only a status above 10 that is not 50 ends the polling: for example, 20
                        // calls paySuccess and disposes, while 10 or 50 keeps the loop running.
                        if(payStatus>10 && payStatus!=50){
                            LogUtils.i("监听支付状态 - 成功");
                            view.paySuccess();
                            if(!(disposable==null)){
                                disposable.dispose();
                            }
                        }
                    }
                }, throwable -> LogUtils.e("监听支付状态 - 失败", throwable));
    }

    @Override
    public void closePayStatusListener() {
        if(!(disposable==null)){
            LogUtils.i("监听支付状态 - 取消");
            disposable.dispose();
        }
    }

    IPayStatusListenerView view;
    private IOrderModule orderModule;
    /**
     * Null until the first start; each start overwrites it with the newest subscription.
     */
    Disposable disposable = null;

    public PayPresenter(IPayStatusListenerView view) {
        this.view = view;
        this.orderModule = new BHOrderModule();
    }
}
