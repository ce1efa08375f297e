/*
 * Four expert searches, each answering an Observable of ResponseBody. Two are keyed by hospital
 * and department, and two by filters such as city, department code, level and order type. The
 * answer shapes differ: the v1 calls answer a list of ExpertItemEntity, the V2 hospital call
 * answers a PageEntity page, and the BH filter call answers a plain list of ExpertItemEntityV2.
 */
package com.soldenia.common.byh.module;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.ExpertItemEntity;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.v2.ExpertItemEntityV2;

import io.reactivex.Observable;

import java.util.List;

/**
 * Expert searches: by hospital and department, and by filters (v1 and the BH stack).
 */
public interface IExpertModule {

    Observable<ResponseBody<List<ExpertItemEntity>>> getExpertByHospitalIdAndDepartment(String searchKey, String hospitalId,
                                                                                        String departmentId, int businessType,
                                                                                        int pageNum, int pageSize);

    /**
     * Takes the same parameters as the v1 call, but answers a page of V2 items rather than a list.
     */
    Observable<ResponseBody<PageEntity<ExpertItemEntityV2>>> getExpertByHospitalIdAndDepartmentV2(String searchKey, String hospitalId,
                                                                                                 String departmentId, int businessType,
                                                                                                 int pageNum, int pageSize);

    Observable<ResponseBody<List<ExpertItemEntity>>> getFilterExpertList(String cityCode, String searchKey, String departmentCode,
                                                                         int expertLevel, String orderType, int businessType,
                                                                         int userTypeSpecialist, int pageIndex, int pageSize);

    /**
     * Takes the same parameters as getFilterExpertList; only the item type of the answer differs.
     */
    Observable<ResponseBody<List<ExpertItemEntityV2>>> getFilterExpertListBH(String cityCode, String searchKey, String departmentCode,
                                                                            int expertLevel, String orderType, int businessType,
                                                                            int userTypeSpecialist, int pageIndex, int pageSize);
}
