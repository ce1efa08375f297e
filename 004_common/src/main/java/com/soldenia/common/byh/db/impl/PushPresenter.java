package com.soldenia.common.byh.db.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.api.PushApi;
import com.soldenia.common.byh.db.DB;
import com.soldenia.common.byh.db.IPushPresenter;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Marks push messages read in the local database (on the io thread) and on the server (PushApi,
 * for the signed-in doctor; nothing without a login). Failures are logged.
 */
public class PushPresenter extends BaseModel implements IPushPresenter {
    private static final String TAG = "PushPresenter";
    private static final int READ = 1;

    @Override
    public void readPushByBusType(String[] busTypes) {
        Observable.fromArray(busTypes)
                .map(busType -> DB.getInstance().pushDao().readAllPush(READ, busType))
                .subscribeOn(Schedulers.io())
                .subscribe(new SampleObserver<Integer>() {
                    @Override
                    public void onNext(Integer changed) {
                        Log.i(TAG, "push messages marked read: " + changed);
                    }
                });
    }

    @Override
    public void readPushEntitiesByTypeOnline(Context context, String busType) {
        String doctorId = VertifyDataUtil.getInstance(context).getDoctorId();
        if (TextUtils.isEmpty(doctorId)) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("doctorId", doctorId);
        body.addProperty("busType", busType);
        Observable<ResponseBody> call = createFitApi(PushApi.class).readPushByBusType(body);
        call.compose(SchedulesSwitch.applySchedulers())
                .subscribe(new SampleObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody response) {
                        if (response.getCode() != 200) {
                            Log.w(TAG, "push messages of " + busType + " not marked read: " + response.getMsg());
                        }
                    }
                });
    }
}
