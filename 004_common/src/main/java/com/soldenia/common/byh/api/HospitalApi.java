package com.soldenia.common.byh.api;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.DepartmentEntity;
import com.soldenia.common.byh.entity.HospitalEntity;
import com.soldenia.common.byh.entity.MenuDepartmentList;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.UnionHospitalEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service of hospitals and departments (v1 paths; the v2 stack uses BHHospitalApi).
 */
public interface HospitalApi {

    /**
     * 医院的全部科室，按科室菜单分组
     */
    @GET("/basedata/api/v1/hospital/department/menu")
    Observable<ResponseBody<List<MenuDepartmentList>>> getHospitalAllDepartmentList(@Query("hospitalId") long hospitalId,
                                                                                    @Query("doctorId") Long doctorId);

    /**
     * 医院的科室
     */
    @GET("/basedata/api/v1/hospital/department/list")
    Observable<ResponseBody<List<DepartmentEntity>>> getHospitalDepartmentList(@Query("hospitalId") String hospitalId);

    /**
     * 按地区查询医院
     */
    @GET("/basedata/api/v1/hospital/query_by_area")
    Observable<ResponseBody<PageEntity<HospitalEntity>>> getHospitalListByAreaCode(@Query("name") String name,
                                                                                   @Query("regionCode") String regionCode,
                                                                                   @Query("pageIndex") int pageIndex,
                                                                                   @Query("pageSize") int pageSize);

    /**
     * 标准科室，按一级科室分组
     */
    @GET("/basedata/api/v1/standard/department/menu")
    Observable<ResponseBody<List<MenuDepartmentList>>> getStandardDepartment();

    /**
     * 医联体医院
     */
    @GET("/basedata/api/v1/hospital/union/list")
    Observable<ResponseBody<List<UnionHospitalEntity>>> getUnionHospitalList(@Query("keyWord") String keyWord,
                                                                             @Query("hospitalId") String hospitalId,
                                                                             @Query("pageIndex") int pageIndex,
                                                                             @Query("pageSize") int pageSize);
}
