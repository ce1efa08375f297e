package com.soldenia.common.byh.api.v2;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.v2.CityEntityV2;
import com.soldenia.common.byh.entity.v2.ProvinceEntityV2;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service of provinces and cities.
 */
public interface RegionApi {

    //省份，provinceName 为空时全部
    @GET("/cloud/doctorbasedata/region/province")
    Observable<ResponseBody<List<ProvinceEntityV2>>> getProvinceList(@Query("provinceName") String provinceName);

    //省份的城市
    @GET("/cloud/doctorbasedata/region/city")
    Observable<ResponseBody<List<CityEntityV2>>> getCityList(@Query("provinceCode") String provinceCode);
}
