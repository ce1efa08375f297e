/*
 * Two sources sit behind one interface. reqHotcities parses a region table from the app's assets
 * through readAsset, and the V2 calls ask RegionApi and pass each answer through listOf, which
 * checks the code and unwraps the list. All three compose SchedulesSwitch.applySchedulers, so
 * failures from the asset read or from listOf arrive as onError.
 */
package com.soldenia.common.byh.module.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.api.v2.RegionApi;
import com.soldenia.common.byh.entity.RegionCtitiesEntity;
import com.soldenia.common.byh.entity.v2.CityEntityV2;
import com.soldenia.common.byh.entity.v2.ProvinceEntityV2;
import com.soldenia.common.byh.module.IGionCitiesModule;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Provinces and cities: the shipped region table (an asset, read on the io thread) and the
 * server's province and city lists (RegionApi). Answers come on the main thread; a refused server
 * call fails with its message.
 */
public class GionCitiesModule extends BaseModel implements IGionCitiesModule {

    @Override
    public Observable<RegionCtitiesEntity> reqHotcities(Context context, String assetName) {
        // Captures the application context instead of the caller's, falling back to the caller's
        // only when there is none, so the deferred read holds no activity.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // fromCallable reads nothing until subscription, and it turns the IOException from
        // readAsset into onError.
        return Observable.fromCallable(() -> readAsset(appContext, assetName))
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<List<ProvinceEntityV2>> getProvinceV2(String provinceName) {
        return createFitApi(RegionApi.class).getProvinceList(provinceName)
                .map(GionCitiesModule::listOf)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<List<CityEntityV2>> getCityV2(String provinceCode) {
        return createFitApi(RegionApi.class).getCityList(provinceCode)
                .map(GionCitiesModule::listOf)
                .compose(SchedulesSwitch.applySchedulers());
    }

    private static RegionCtitiesEntity readAsset(Context context, String assetName) throws IOException {
        // try-with-resources closes the reader and the asset stream on success and on failure
        // alike.
        try (Reader reader = new InputStreamReader(context.getAssets().open(assetName), StandardCharsets.UTF_8)) {
            RegionCtitiesEntity entity = new Gson().fromJson(reader, RegionCtitiesEntity.class);
            // An empty asset or a JSON null gives Gson a null entity. Both that case and a missing
            // result fail the read rather than answering an empty table.
            if (entity == null || entity.getResult() == null) {
                throw new IOException("no regions in " + assetName);
            }
            return entity;
        }
    }

    /** The answer's list (a new, changeable one when it has none); a refused call throws. */
    private static <T> List<T> listOf(ResponseBody<List<T>> response) {
        // Any code other than 200 throws with the server's message, and the map turns that into
        // onError.
        if (response.getCode() != 200) {
            throw new IllegalStateException(response.getMsg());
        }
        return response.getResult() == null ? new ArrayList<>() : response.getResult();
    }
}
