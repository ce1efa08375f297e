package com.soldenia.common.byh.present.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.common.byh.entity.PersonInfoBody;
import com.soldenia.common.byh.entity.req.ReqWebBody;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.present.IUserPresent;
import com.soldenia.common.byh.view.IModifyNameIdcardView;
import com.soldenia.common.byh.view.IPersonInfoView;
import com.soldenia.common.rx.ProgressDialogObserver;

/**
 * Changes to the signed-in doctor's account, for the page it was made with: the real name and ID
 * card (IModifyNameIdcardView) or the qualifications (IPersonInfoView, given the account with
 * its new status). A refusal or a failed call goes to the page (error(msg) or showErr(msg)).
 */
public class UserPresent implements IUserPresent {

    private final IUserModule mUserModule = new UserModule();
    private final IBaseView mView;
    private IModifyNameIdcardView mModifyNameIdcardView;
    private IPersonInfoView mPersonInfoView;

    public UserPresent(IModifyNameIdcardView view) {
        mView = view;
        mModifyNameIdcardView = view;
    }

    public UserPresent(IPersonInfoView view) {
        mView = view;
        mPersonInfoView = view;
    }

    @Override
    public void modifyNameAndIdcard(ReqWebBody reqWebBody) {
        mUserModule.modifyNameAndIdcard(reqWebBody).subscribe(new ViewObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                if (response.getCode() != 200) {
                    fail(response.getMsg());
                } else if (mModifyNameIdcardView != null) {
                    mModifyNameIdcardView.modifyNameIdcardSuccess();
                }
            }
        });
    }

    @Override
    public void updatePersonInfo(PersonInfoBody personInfoBody) {
        mUserModule.updatePersonInfo(personInfoBody).subscribe(new ViewObserver<ResponseBody<LoginSuccess>>() {
            @Override
            public void onNext(ResponseBody<LoginSuccess> response) {
                if (response.getCode() != 200 || response.getResult() == null) {
                    fail(response.getMsg());
                } else if (mPersonInfoView != null) {
                    mPersonInfoView.showPersonInfo(response.getResult());
                }
            }
        });
    }

    private void fail(String msg) {
        if (mPersonInfoView != null) {
            mPersonInfoView.showErr(msg);
        } else {
            mView.error(msg);
        }
    }

    /** Shows the progress dialog over the page; a failed call goes to fail(msg). */
    private abstract class ViewObserver<T> extends ProgressDialogObserver<T> {
        @Override
        protected Context attachContext() {
            return mView.injectContext();
        }

        @Override
        public void onError(Throwable e) {
            onComplete();
            fail(e.getMessage());
        }
    }
}
