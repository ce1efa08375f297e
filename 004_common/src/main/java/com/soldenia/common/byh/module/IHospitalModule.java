/*
 * Hospital and department lookups, mostly as v1 and V2 pairs that serve the same purpose but
 * differ in id types and answer entities. They cover hospital lists by area, the departments of a
 * hospital, the standard departments and union hospitals, and every call answers an Observable of
 * ResponseBody.
 */
package com.soldenia.common.byh.module;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.DepartmentEntity;
import com.soldenia.common.byh.entity.HospitalEntity;
import com.soldenia.common.byh.entity.MenuDepartmentList;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.UnionHospitalEntity;
import com.soldenia.common.byh.entity.v2.HospitalDepEntityV2;
import com.soldenia.common.byh.entity.v2.HospitalDepsmallEntityV2;
import com.soldenia.common.byh.entity.v2.HospitalEntityV2;
import com.soldenia.common.byh.entity.v2.OneDepEntityV2;

import io.reactivex.Observable;

import java.util.List;

/**
 * Hospitals and their departments: the v1 calls and the V2 ones of the BH stack.
 */
public interface IHospitalModule {

    /**
     * hospitalId is a long here, a String in getHospitalDepartmentList and a Long in the V2 calls,
     * so callers convert it for each call.
     */
    Observable<ResponseBody<List<MenuDepartmentList>>> getHospitalAllDepartmentList(long hospitalId, Long doctorId);

    Observable<ResponseBody<List<HospitalDepEntityV2>>> getHospitalAllDepartmentListV2(Long hospitalId, String openCode);

    Observable<ResponseBody<List<DepartmentEntity>>> getHospitalDepartmentList(String hospitalId);

    /**
     * Paged: index and pageSize pick the page, and the answer is a PageEntity rather than a list.
     */
    Observable<ResponseBody<PageEntity<HospitalEntity>>> getHospitalListByAreaCode(String name, String regionCode, int index, int pageSize);

    Observable<ResponseBody<PageEntity<HospitalEntityV2>>> getHospitalListByAreaCodeV2(String searchKey, String areaCode, int index, int pageSize);

    Observable<ResponseBody<List<HospitalDepsmallEntityV2>>> getHospitalSmallDepartmentListV2(Long hospitalId);

    Observable<ResponseBody<List<MenuDepartmentList>>> getStandardDepartment();

    Observable<ResponseBody<List<OneDepEntityV2>>> getStandardDepartmentV2();

    /**
     * Both union hospital calls take the same parameters and answer the same entity type.
     */
    Observable<ResponseBody<List<UnionHospitalEntity>>> getUnionHospitalList(String key, long hospitalId, int index, int pageSize);

    Observable<ResponseBody<List<UnionHospitalEntity>>> getUnionHospitalListV2(String key, long hospitalId, int index, int pageSize);
}
