package com.soldenia.common.byh.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.common.rx.SampleObserver;

/**
 * The program's IUpdateVerStatus. The consultation mode is app-wide and kept in SharedPreferences:
 * 4626 (consultation, the BH pages; also before any page chose one) or 4627 (remote clinic, the
 * CLC pages). The verification status and the profile come from the account's detail
 * (UserModule.getDoctorDetailInfo) and are stored through VertifyDataUtil.
 */
@Route(path = "/service_update/SERVICE_UPDATE_VER_STATUS")
public class UpdateVerStatusProvider implements IUpdateVerStatus {
    public static final int CONSU_STATUS_CONSULTATION = 4626;
    public static final int CONSU_STATUS_CLINIC = 4627;

    private static final String PREFS_NAME = "byh_consu_status";
    private static final String KEY_CONSU_STATUS = "consu_status";

    private final IUserModule mUserModule = new UserModule();
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /** The stored mode; a null context (a page not attached yet) reads through the init context. */
    @Override
    public int getConsuStatus(Context context) {
        return prefs(context).getInt(KEY_CONSU_STATUS, CONSU_STATUS_CONSULTATION);
    }

    /** Stores 4626 or 4627; any other value is refused with IllegalArgumentException. */
    @Override
    public void changeConsuStatus(Context context, int consuStatus) {
        if (consuStatus != CONSU_STATUS_CONSULTATION && consuStatus != CONSU_STATUS_CLINIC) {
            throw new IllegalArgumentException("consultation status must be 4626 or 4627: " + consuStatus);
        }
        prefs(context).edit().putInt(KEY_CONSU_STATUS, consuStatus).apply();
    }

    /**
     * Loads the signed-in account's profile and stores it (with its verification status), then
     * calls the callback on the main thread: updateDocDetailInfoOk, or updateDocDetailInfoErr with
     * the reason (no login, refused, failed).
     */
    @Override
    public void updateDocDetailInfo(Context context, OnUpdateDocDetailInfoCallback callback) {
        VertifyDataUtil dataUtil = VertifyDataUtil.getInstance(appContext(context));
        String accountId = dataUtil.getAccountId();
        if (TextUtils.isEmpty(accountId)) {
            callback.updateDocDetailInfoErr("未登录，请先登录");
            return;
        }
        mUserModule.getDoctorDetailInfo(accountId).subscribe(new SampleObserver<ResponseBody<ExpertInfoEntity>>() {
            @Override
            public void onNext(ResponseBody<ExpertInfoEntity> response) {
                if (response.getCode() == 200 && response.getResult() != null) {
                    dataUtil.saveExpertInfo(response.getResult());
                    callback.updateDocDetailInfoOk();
                } else {
                    callback.updateDocDetailInfoErr(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.updateDocDetailInfoErr(String.valueOf(e.getMessage()));
            }
        });
    }

    /** Loads the signed-in account's verification status and stores it; nothing without a login. */
    @Override
    public void updateVertifyStatus(Context context) {
        VertifyDataUtil dataUtil = VertifyDataUtil.getInstance(appContext(context));
        String accountId = dataUtil.getAccountId();
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        mUserModule.getDoctorDetailInfo(accountId).subscribe(new SampleObserver<ResponseBody<ExpertInfoEntity>>() {
            @Override
            public void onNext(ResponseBody<ExpertInfoEntity> response) {
                if (response.getCode() == 200 && response.getResult() != null) {
                    dataUtil.setAccountStatus(response.getResult().getAccountStatus());
                }
            }
        });
    }

    private SharedPreferences prefs(Context context) {
        return appContext(context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private Context appContext(Context context) {
        Context base = context != null ? context : mContext;
        if (base == null) {
            throw new IllegalStateException("no context: init(Context) was not called");
        }
        return base.getApplicationContext() != null ? base.getApplicationContext() : base;
    }
}
