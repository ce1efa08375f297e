/*
 * Sends a new head image URL for the logged-in account to the order module and passes the server
 * response to the view. The token and the account's mobile number are read from VertifyDataUtil
 * for the given context. They are used together with the image URL to build a ReqWebBody, and the
 * same request is subscribed with one of two observers chosen by isShowLoading. In both branches
 * the response from onReqNext reaches updateHeadImageOk on the view.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.req.ReqWebBody;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.widget.RxBaseObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IUpdateHeadImagePresenter;
import com.soldenia.doctor.worktable.view.IUpdateHeadImageView;

public class UpdateHeadImagePresenter implements IUpdateHeadImagePresenter {

    private IOrderModule mOrderModule;
    private IUpdateHeadImageView mUpdateHeadImageView;
    private IUserModule  mUserModule;
    public UpdateHeadImagePresenter(IUpdateHeadImageView updateHeadImageView) {
        this.mUpdateHeadImageView = updateHeadImageView;
        this.mOrderModule = new OrderModule();
        this.mUserModule = new UserModule();
    }

    @Override
    public void updateHeadImage(Context context,String headImageUrl, boolean isShowLoading) {
        // Both values come from locally stored login data. The token goes to the module call on
        // its own, while the mobile number is used as the account number inside the body.
        String token = VertifyDataUtil.getInstance(context).getToken();
        String accountNo = VertifyDataUtil.getInstance(context).getLoginData().getMobileNumber();

        ReqWebBody reqWebBody = new ReqWebBody();
        reqWebBody.setHeadImageUrl(headImageUrl);
        reqWebBody.setAccountNo(accountNo);

        // With isShowLoading the request is observed by RxProgressObserver; otherwise by
        // RxBaseObserver.
        if(isShowLoading){
            mOrderModule.updateHeadImage(token,reqWebBody).subscribe(new RxProgressObserver<ResponseBody>() {
                @Override
                public void onReqNext(ResponseBody stringResponseBody) {
                    mUpdateHeadImageView.updateHeadImageOk(stringResponseBody);
                }
            });
        }else{
            mOrderModule.updateHeadImage(token,reqWebBody).subscribe(new RxBaseObserver<ResponseBody>() {
                @Override
                public void onReqNext(ResponseBody stringResponseBody) {
                    mUpdateHeadImageView.updateHeadImageOk(stringResponseBody);
                }

                // In this branch onError and onComplete are overridden with empty bodies and call
                // no super method, so the base observer's handling is replaced and an error leaves
                // the view untouched.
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
