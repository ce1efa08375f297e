package com.soldenia.common.byh.module;

import android.content.Context;

import com.soldenia.common.byh.entity.RegionCtitiesEntity;
import com.soldenia.common.byh.entity.v2.CityEntityV2;
import com.soldenia.common.byh.entity.v2.ProvinceEntityV2;

import io.reactivex.Observable;

import java.util.List;

/**
 * Provinces and their cities.
 */
public interface IGionCitiesModule {

    /** The provinces with their cities, read from the JSON asset of that name. */
    Observable<RegionCtitiesEntity> reqHotcities(Context context, String assetName);

    /** The provinces whose name holds provinceName ("" for all). */
    Observable<List<ProvinceEntityV2>> getProvinceV2(String provinceName);

    /** The cities of a province. */
    Observable<List<CityEntityV2>> getCityV2(String provinceCode);
}
