package com.soldenia.common.byh.present;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.common.byh.entity.VertifyIDCardEntity;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.view.IModifyProfileView;
import com.soldenia.common.byh.view.IModifySpecialityView;
import com.soldenia.common.byh.view.IPersonalInfoVerifyView;
import com.soldenia.common.byh.view.IVerNameByIdcardView;
import com.soldenia.common.rx.ProgressDialogObserver;

import io.reactivex.Observable;

/**
 * Checks a name against an ID-card number and changes the signed-in doctor's speciality, profile
 * text and name, for the page it was made with (one constructor per kind of page). Each result
 * goes to that page; a refusal or a failed call goes to its error(msg).
 */
public class VerifyPresenter implements IVerifyPresenter {

    private final IUserModule mUserModule = new UserModule();
    private final IBaseView mView;
    private IVerNameByIdcardView mVerNameView;
    private IModifySpecialityView mSpecialityView;
    private IModifyProfileView mProfileView;
    private IPersonalInfoVerifyView mVerifyView;

    public VerifyPresenter(IVerNameByIdcardView view) {
        mView = view;
        mVerNameView = view;
    }

    public VerifyPresenter(IModifySpecialityView view) {
        mView = view;
        mSpecialityView = view;
    }

    public VerifyPresenter(IModifyProfileView view) {
        mView = view;
        mProfileView = view;
    }

    public VerifyPresenter(IPersonalInfoVerifyView view) {
        mView = view;
        mVerifyView = view;
    }

    /**
     * The name matches the ID card when the answer's code is 200 and the check's own code 0 (or
     * 200): the page's vertifySuccess then gets the check. A page made as IPersonalInfoVerifyView
     * gets every answer through showVerifyResult and reads the codes itself.
     */
    @Override
    public void verNameByIdcard(Context context, String name, String idcard) {
        mUserModule.vertifyUserIdCard(idcard, name)
                .subscribe(new ViewObserver<ResponseBody<VertifyIDCardEntity>>(context) {
                    @Override
                    public void onNext(ResponseBody<VertifyIDCardEntity> response) {
                        if (mVerNameView == null && mVerifyView != null) {
                            mVerifyView.showVerifyResult(response);
                            return;
                        }
                        VertifyIDCardEntity check = response.getResult();
                        if (response.getCode() == 200 && check != null
                                && (check.getCode() == 0 || check.getCode() == 200)) {
                            if (mVerNameView != null) {
                                mVerNameView.vertifySuccess(check);
                            }
                        } else if (check != null && !TextUtils.isEmpty(check.getMsg())) {
                            mView.error(check.getMsg());
                        } else {
                            mView.error(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void modifySpeciality(Context context, String speciality) {
        modify(context, "speciality", speciality, response -> {
            if (mSpecialityView != null) {
                mSpecialityView.modifySpecialityOk();
            }
        });
    }

    @Override
    public void modifyProfile(Context context, String profile) {
        modify(context, "profile", profile, response -> {
            if (mProfileView != null) {
                mProfileView.modifyProfileOk();
            }
        });
    }

    /** Changes the doctor's name; the page's showVerifyResult gets the accepted answer. */
    public void modifyUserName(Context context, String name) {
        modify(context, "displayName", name, response -> {
            if (mVerifyView != null) {
                mVerifyView.showVerifyResult(response);
            }
        });
    }

    private void modify(Context context, String field, String value, OnAccepted onAccepted) {
        String accountId = VertifyDataUtil.getInstance(context).getAccountId();
        if (TextUtils.isEmpty(accountId)) {
            mView.error("未登录，请先登录");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("accountNo", accountId);
        body.addProperty(field, value);
        Observable<ResponseBody> call = mUserModule.modifyUserInfo(body);
        call.subscribe(new ViewObserver<ResponseBody>(context) {
            @Override
            public void onNext(ResponseBody response) {
                if (response.getCode() == 200) {
                    onAccepted.onAccepted(response);
                } else {
                    mView.error(response.getMsg());
                }
            }
        });
    }

    private interface OnAccepted {
        void onAccepted(ResponseBody response);
    }

    /** Shows the progress dialog over the page; a failed call goes to the page's error(msg). */
    private abstract class ViewObserver<T> extends ProgressDialogObserver<T> {
        private final Context mContext;

        ViewObserver(Context context) {
            mContext = context;
        }

        @Override
        protected Context attachContext() {
            return mContext;
        }

        @Override
        public void onError(Throwable e) {
            onComplete();
            mView.error(e.getMessage());
        }
    }
}
