/*
 * Each method turns its arguments into one hospital or department request and returns the
 * resulting Observable after SchedulesSwitch.applySchedulers. The v1 calls pass their arguments
 * straight through as separate parameters. The V2 calls pack them into a Gson JsonObject body
 * whose keys are the server's names, not the parameter names. The class has no fields, so its
 * calls can come in any order.
 */
package com.soldenia.common.byh.module.impl;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.api.HospitalApi;
import com.soldenia.common.byh.api.v2.BHHospitalApi;
import com.soldenia.common.byh.entity.DepartmentEntity;
import com.soldenia.common.byh.entity.HospitalEntity;
import com.soldenia.common.byh.entity.MenuDepartmentList;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.UnionHospitalEntity;
import com.soldenia.common.byh.entity.v2.HospitalDepEntityV2;
import com.soldenia.common.byh.entity.v2.HospitalDepsmallEntityV2;
import com.soldenia.common.byh.entity.v2.HospitalEntityV2;
import com.soldenia.common.byh.entity.v2.OneDepEntityV2;
import com.soldenia.common.byh.module.IHospitalModule;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;

import java.util.List;

/**
 * Hospitals and departments: the v1 calls through HospitalApi (createApi2), the V2 ones through
 * BHHospitalApi (createFitApi). Subclasses (the work table's BHHospitalModule) override the V2
 * calls. Answers come on the main thread.
 */
public class HospitalModule extends BaseModel implements IHospitalModule {

    @Override
    public Observable<ResponseBody<List<MenuDepartmentList>>> getHospitalAllDepartmentList(long hospitalId, Long doctorId) {
        // doctorId is boxed and forwarded as is; this method does not check it for null.
        return createApi2(HospitalApi.class).getHospitalAllDepartmentList(hospitalId, doctorId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<HospitalDepEntityV2>>> getHospitalAllDepartmentListV2(Long hospitalId, String openCode) {
        JsonObject body = new JsonObject();
        // Gson's addProperty stores a null Long as JSON null, so a null hospitalId still sends the
        // organId key; openCode travels beside the body, not inside it.
        body.addProperty("organId", hospitalId);
        return createFitApi(BHHospitalApi.class).getHospitalAllDepartmentList(body, openCode)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<DepartmentEntity>>> getHospitalDepartmentList(String hospitalId) {
        return createApi2(HospitalApi.class).getHospitalDepartmentList(hospitalId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<PageEntity<HospitalEntity>>> getHospitalListByAreaCode(String name, String regionCode,
                                                                                          int index, int pageSize) {
        // This is a plain pass-through: name and regionCode go to HospitalApi unchanged, with the
        // caller's paging values.
        return createApi2(HospitalApi.class).getHospitalListByAreaCode(name, regionCode, index, pageSize)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<PageEntity<HospitalEntityV2>>> getHospitalListByAreaCodeV2(String searchKey, String areaCode,
                                                                                              int index, int pageSize) {
        JsonObject body = new JsonObject();
        // The keys are renamed for the server. For example, searchKey "ren", areaCode "A1", index
        // 1 and pageSize 20 give {"area":"A1","pageNum":1,"pageSize":20,"searchParam":"ren"}.
        // index goes in unchanged, so its base (0 or 1) is whatever the caller uses.
        body.addProperty("area", areaCode);
        body.addProperty("pageNum", index);
        body.addProperty("pageSize", pageSize);
        body.addProperty("searchParam", searchKey);
        return createFitApi(BHHospitalApi.class).getHospitalListByAreaCode(body)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<HospitalDepsmallEntityV2>>> getHospitalSmallDepartmentListV2(Long hospitalId) {
        JsonObject body = new JsonObject();
        // This sends the same organId body as the full V2 department list, but without openCode.
        body.addProperty("organId", hospitalId);
        return createFitApi(BHHospitalApi.class).getHospitalSmallDepartmentList(body)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<MenuDepartmentList>>> getStandardDepartment() {
        return createApi2(HospitalApi.class).getStandardDepartment()
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<OneDepEntityV2>>> getStandardDepartmentV2() {
        // The V2 standard list needs no body or arguments; the module method's name differs from
        // the BHHospitalApi method it calls.
        return createFitApi(BHHospitalApi.class).getStandardDepartmentList()
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<UnionHospitalEntity>>> getUnionHospitalList(String key, long hospitalId,
                                                                                    int index, int pageSize) {
        // The v1 endpoint takes the hospital id as text, so the long is converted here; for
        // example, 12 becomes "12".
        return createApi2(HospitalApi.class).getUnionHospitalList(key, String.valueOf(hospitalId), index, pageSize)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<UnionHospitalEntity>>> getUnionHospitalListV2(String key, long hospitalId,
                                                                                      int index, int pageSize) {
        JsonObject body = new JsonObject();
        // The V2 body keeps the id as a JSON number and renames key to keyWord and index to
        // pageNum; both versions return the same UnionHospitalEntity list.
        body.addProperty("hospitalId", hospitalId);
        body.addProperty("keyWord", key);
        body.addProperty("pageNum", index);
        body.addProperty("pageSize", pageSize);
        return createFitApi(BHHospitalApi.class).getUnionHospitalList(body)
                .compose(SchedulesSwitch.applySchedulers());
    }
}
