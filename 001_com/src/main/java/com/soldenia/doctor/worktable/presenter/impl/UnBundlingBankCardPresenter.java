/*
 * Unbinds the logged-in doctor's bank card and passes the server response to
 * IUnBundlingBankCardsView. The doctor id comes from VertifyDataUtil for the given context. An
 * empty or null id returns silently without a request. A non-numeric id makes Long.parseLong throw
 * NumberFormatException before any request is sent. isShowLoading chooses between a progress
 * observer and a quiet RxBaseObserver.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.widget.RxBaseObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IUnBundlingBankCardPresenter;
import com.soldenia.doctor.worktable.view.IUnBundlingBankCardsView;

public class UnBundlingBankCardPresenter implements IUnBundlingBankCardPresenter {
    private IUnBundlingBankCardsView mUnBundlingBankCardsView;
    private IOrderModule mOrderModule;
    private IUserModule mUserModule;

    public UnBundlingBankCardPresenter(IUnBundlingBankCardsView mUnBundlingBankCardsView) {
        this.mUnBundlingBankCardsView = mUnBundlingBankCardsView;
        mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }

    @Override
    public void unBundlingBankCard(Context context, boolean isShowLoading) {
        String id = VertifyDataUtil.getInstance(context).getDoctorId();
        if (TextUtils.isEmpty(id)){
            return;
        }
        // For example, the stored id "1024" becomes 1024L; values outside the long range also
        // throw here.
        long docId = Long.parseLong(id);
        if (isShowLoading) {
            // Only success is overridden; failures are left to RxProgressObserver's own handling.
            mOrderModule.unBundlingBankCard(docId).subscribe(new RxProgressObserver<ResponseBody>() {
                @Override
                public void onReqNext(ResponseBody responseBody) {
                    // The whole ResponseBody is passed, so the view reads the code and message
                    // itself.
                    mUnBundlingBankCardsView.unBundlingBankCardsOk(responseBody);

                }

            });
        } else {
            mOrderModule.unBundlingBankCard(docId).subscribe(new RxBaseObserver<ResponseBody>() {
                @Override
                public void onReqNext(ResponseBody responseBody) {
                    mUnBundlingBankCardsView.unBundlingBankCardsOk(responseBody);
                }

                // Quiet mode overrides errors and completion with empty bodies, so the view gets
                // no callback when the request fails.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

    }
}
