/*
 * Implements IExpertModule over the Retrofit interfaces obtained from createApi2. The two v1 calls
 * pass their parameters straight to api.ExpertApi, while the V2 hospital search and the BH filter
 * search each build a JsonObject body. Every call ends with SchedulesSwitch.applySchedulers. The
 * BH filter call first maps its paged answer to a list through pageToList, so it fits the
 * interface's list type.
 */
package com.soldenia.common.byh.module.impl;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.api.ExpertApi;
import com.soldenia.common.byh.entity.ExpertItemEntity;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.v2.ExpertItemEntityV2;
import com.soldenia.common.byh.module.IExpertModule;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;

import java.util.List;

/**
 * Expert searches: the v1 queries of api.ExpertApi, the hospital list of api.v2.ExpertApi and the
 * filtered search of the BH stack (its page unwrapped into a list answer). Answers come on the
 * main thread.
 */
public class ExpertModule extends BaseModel implements IExpertModule {

    /** The BH services' source of the search (the doctor app). */
    private static final int SOURCE_TYPE = 1;

    @Override
    public Observable<ResponseBody<List<ExpertItemEntity>>> getExpertByHospitalIdAndDepartment(String searchKey, String hospitalId,
                                                                                               String departmentId, int businessType,
                                                                                               int pageNum, int pageSize) {
        // Parameters pass through unchanged, in the order the v1 api declares them.
        return createApi2(ExpertApi.class)
                .getExpertByHospitalIdAndDepartment(searchKey, hospitalId, departmentId, businessType, pageNum, pageSize)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<PageEntity<ExpertItemEntityV2>>> getExpertByHospitalIdAndDepartmentV2(String searchKey, String hospitalId,
                                                                                                        String departmentId, int businessType,
                                                                                                        int pageNum, int pageSize) {
        // Renames fields while building the body: departmentId goes out as deptId, searchKey as
        // keyWord and businessType as serviceCode. Numbers stay JSON numbers here, so pageNum 2 is
        // sent as 2.
        JsonObject body = new JsonObject();
        body.addProperty("deptId", departmentId);
        body.addProperty("hospitalId", hospitalId);
        body.addProperty("keyWord", searchKey);
        body.addProperty("pageNum", pageNum);
        body.addProperty("pageSize", pageSize);
        body.addProperty("serviceCode", businessType);
        body.addProperty("sourceType", SOURCE_TYPE);
        return createApi2(com.soldenia.common.byh.api.v2.ExpertApi.class).getExpertByHospitalIdAndDepartment(body)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<ExpertItemEntity>>> getFilterExpertList(String cityCode, String searchKey, String departmentCode,
                                                                                int expertLevel, String orderType, int businessType,
                                                                                int userTypeSpecialist, int pageIndex, int pageSize) {
        return createApi2(ExpertApi.class)
                .getFilterExpertList(cityCode, searchKey, departmentCode, expertLevel, orderType, businessType,
                        userTypeSpecialist, pageIndex, pageSize)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * The body carries its numbers as text, as the BH filter service reads them; a level of 0
     * sends no profession filter.
     */
    @Override
    public Observable<ResponseBody<List<ExpertItemEntityV2>>> getFilterExpertListBH(String cityCode, String searchKey, String departmentCode,
                                                                                   int expertLevel, String orderType, int businessType,
                                                                                   int userTypeSpecialist, int pageIndex, int pageSize) {
        JsonObject body = new JsonObject();
        body.addProperty("city", cityCode);
        body.addProperty("secondDept", departmentCode);
        // Level 3 goes out as "3", and level 0 goes out as an empty string.
        body.addProperty("profession", expertLevel == 0 ? "" : String.valueOf(expertLevel));
        // Here the orderType string fills serviceCode and businessType keeps its own key. In the
        // V2 hospital search, by contrast, businessType fills serviceCode.
        body.addProperty("serviceCode", orderType);
        body.addProperty("keyWord", searchKey);
        body.addProperty("businessType", String.valueOf(businessType));
        // Page numbers also go as text: pageIndex 1 becomes "1".
        body.addProperty("pageNum", String.valueOf(pageIndex));
        body.addProperty("pageSize", String.valueOf(pageSize));
        // sourceType is the only value left as a JSON number in this body.
        body.addProperty("sourceType", SOURCE_TYPE);
        // The page is unwrapped before the schedulers are composed, so callers see a list answer
        // carrying the page's code and message.
        return createApi2(ExpertApi.class).getExpertByFilterInfoBH(body)
                .map(ExpertModule::pageToList)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Copies the code and message. A null page leaves the list result unset; otherwise the page
     * content is taken as it is, even when null or empty.
     */
    private static <T> ResponseBody<List<T>> pageToList(ResponseBody<PageEntity<T>> pageResponse) {
        ResponseBody<List<T>> listResponse = new ResponseBody<>();
        listResponse.setCode(pageResponse.getCode());
        listResponse.setMsg(pageResponse.getMsg());
        if (pageResponse.getResult() != null) {
            listResponse.setResult(pageResponse.getResult().getContent());
        }
        return listResponse;
    }
}
