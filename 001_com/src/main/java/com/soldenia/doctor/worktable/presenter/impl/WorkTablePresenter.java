/*
 * Loads the signed-in doctor's daily work-table figures and hands them to the view. Both loaders
 * follow the same path: they read cached login data as a guard, reload the local user through the
 * user module, pass that user's id into an order-module request, and let a progress-dialog
 * observer deliver the response. The view supplies the Android context for each step and receives
 * the results through fullWorkInfo or fullSubscribeWorkInfo.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.entity.TodayWorkEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IWorkTablePresenter;
import com.soldenia.doctor.worktable.view.IWorkTableView;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class WorkTablePresenter implements IWorkTablePresenter {

    private IWorkTableView mWorkTableView;
    private IOrderModule mOrderModule;
    private IUserModule mUserModule;

    /**
     * Both modules are created here rather than passed in, so each presenter instance works with
     * its own OrderModule and UserModule.
     */
    public WorkTablePresenter(IWorkTableView workTableView) {
        this.mWorkTableView = workTableView;
        mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }


    /**
     * 获取今日工作信息
     */
    @Override
    public void getTodayWorkInfo()
    {
        // The cached login data only serves as a gate: when it is null the method returns without
        // any request, and the id actually sent comes from getNativeUserInfo below.
        LoginSuccess loginSuccess = VertifyDataUtil.getInstance(mWorkTableView.injectContext()).getLoginData();
        if (loginSuccess == null) return;
        // flatMap waits for the local user lookup and then starts the today-work request with that
        // user's id, so the order call only runs once a user has been emitted.
        mUserModule.getNativeUserInfo(mWorkTableView.injectContext())
                .flatMap(loginSuccess1 -> mOrderModule.getTodayWorkInfo(loginSuccess1.getId()))
                .subscribe(new ProgressDialogObserver<ResponseBody<TodayWorkEntity>>() {

                    @Override
                    public void onNext(ResponseBody<TodayWorkEntity> todayWorkEntityResponseBody) {
                        // Any code other than 200 is ignored here: the view is not updated and
                        // onComplete is not called from this method.
                        if (todayWorkEntityResponseBody.getCode() == 200)
                        {
                            TodayWorkEntity workEntity = todayWorkEntityResponseBody.getResult();
                            // The second count is passed as a literal 0; only the apply count and
                            // today's consultation count come from the response.
                            mWorkTableView.fullWorkInfo(workEntity.getApplyCount(), 0, workEntity.getTodayConsultionCount());
                            onComplete();
                        }
                    }

                    // Gives the observer base class the view's context.
                    protected Context attachContext() {
                        return mWorkTableView.injectContext();
                    }


                });
    }

    /**
     * 获取今日订阅信息
     */
    @Override
    public void getTodaySubscribeInfo()
    {
        LoginSuccess loginSuccess = VertifyDataUtil.getInstance(mWorkTableView.injectContext()).getLoginData();
        if (loginSuccess == null)
        {
            return;
        }
        mUserModule.getNativeUserInfo(mWorkTableView.injectContext())
                .flatMap((Function<LoginSuccess, ObservableSource<ResponseBody<Integer>>>) loginSuccess12 -> mOrderModule.getTodaySubscribeInfo(loginSuccess12.getId()))
                .subscribe(new ProgressDialogObserver<ResponseBody<Integer>>() {

                    @Override
                    public void onNext(ResponseBody<Integer> todayWorkEntityResponseBody) {
                        if (todayWorkEntityResponseBody.getCode() == 200)
                        {
                            // A 200 response with a null result still completes but leaves the
                            // view untouched, so fullSubscribeWorkInfo only receives a non-null
                            // Integer.
                            if (todayWorkEntityResponseBody.getResult() != null)
                            {
                                mWorkTableView.fullSubscribeWorkInfo(todayWorkEntityResponseBody.getResult());
                            }
                            onComplete();
                        }
                    }

                    protected Context attachContext() {
                        return mWorkTableView.injectContext();
                    }


                });
    }

}
