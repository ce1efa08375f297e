/*
 * Builds the two relationship-dictionary requests, each from GlobalApi made by a different
 * BaseModel factory, and returns the Observable with the scheduler switch applied; there are no
 * arguments, state or caching.
 */
package com.soldenia.common.byh.module.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.api.GlobalApi;
import com.soldenia.common.byh.entity.DataArrayEntity;
import com.soldenia.common.byh.entity.v2.PatientRelationEntityV2;
import com.soldenia.common.byh.module.IGlobalModule;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;

import java.util.List;

/**
 * The shared dictionaries (GlobalApi); answers come on the main thread.
 */
public class GlobalModule extends BaseModel implements IGlobalModule {

    @Override
    public Observable<ResponseBody<DataArrayEntity>> getPatientRelationShipList() {
        // The v1 list comes wrapped in a DataArrayEntity and is built with createApi2.
        return createApi2(GlobalApi.class).getPatientRelationShipList()
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<PatientRelationEntityV2>>> getPatientRelationEntityV2() {
        // The V2 list arrives as a plain List and is built with createFitApi.
        return createFitApi(GlobalApi.class).getPatientRelationEntityV2()
                .compose(SchedulesSwitch.applySchedulers());
    }
}
