package com.soldenia.common.byh.util.inter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider (/service_update/SERVICE_UPDATE_VER_STATUS) of the doctor's standing: the
 * consultation mode the screens work in (4626 consultation, 4627 remote clinic), and the refresh
 * of the verification status and profile that VertifyDataUtil keeps.
 */
public interface IUpdateVerStatus extends IProvider {

    int getConsuStatus(Context context);

    void changeConsuStatus(Context context, int consuStatus);

    /** Fetches the doctor's profile, stores it, then calls the callback back. */
    void updateDocDetailInfo(Context context, OnUpdateDocDetailInfoCallback callback);

    /** Fetches the account's verification status and stores it. */
    void updateVertifyStatus(Context context);

    interface OnUpdateDocDetailInfoCallback {
        void updateDocDetailInfoOk();

        void updateDocDetailInfoErr(String err);
    }
}
