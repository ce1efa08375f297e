/*
 * Builds expert search requests as Gson JsonObjects and sends them through createApi2, with
 * SchedulesSwitch.applySchedulers() applied to the result. The V2 search sends its paging and
 * service values as JSON numbers and returns the server's paged body directly. The BH filter
 * search instead sends most values as strings, calls the non-v2 ExpertApi, and maps the paged body
 * into a ResponseBody whose data is a plain list.
 */
package com.soldenia.doctor.worktable.module.impl2;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.api.v2.ExpertApi;
import com.soldenia.common.byh.entity.ExpertItemEntity;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.v2.ExpertItemEntityV2;
import com.soldenia.common.byh.module.IExpertModule;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class ExpertModule extends BaseModel implements IExpertModule {

    @Override
    public Observable<ResponseBody<List<ExpertItemEntity>>> getExpertByHospitalIdAndDepartment(String mSearchKey, String hospitalId,
                                                                                               String departmentId,int businessType
    ,int pageNum,int pageSize) {
        return null;
    }

    @Override
    public Observable<ResponseBody<PageEntity<ExpertItemEntityV2>>> getExpertByHospitalIdAndDepartmentV2(String mSearchKey, String hospitalId,
                                                                                               String departmentId, int businessType
            ,int pageNum,int pageSize) {
        // Strings go in as given, so a null departmentId, hospitalId or keyword becomes JSON null.
        // pageNum and pageSize are sent as JSON numbers.
        JsonObject object = new JsonObject();
        object.addProperty("deptId",departmentId);
        object.addProperty("hospitalId",hospitalId);
        object.addProperty("keyWord",mSearchKey);
        object.addProperty("pageNum",pageNum);
        object.addProperty("pageSize",pageSize);
        // The int businessType is sent under the serviceCode key, and sourceType is always the
        // constant 1.
        object.addProperty("serviceCode",businessType);
        object.addProperty("sourceType", 1);
        return ((ExpertApi) createApi2(ExpertApi.class)).getExpertByHospitalIdAndDepartment(object)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<ExpertItemEntity>>> getFilterExpertList(String cityCode, String searchKey, String departmentCode,
                                                                                int expertLevel, String orderType, int businessType,
                                                                                int userTypeSpecialist, int pageIndex, int pageSize) {
        return null;
    }

    @Override
    public Observable<ResponseBody<List<ExpertItemEntityV2>>> getFilterExpertListBH(String cityCode, String searchKey, String departmentCode,
                                                                                 int expertLevel, String orderType, int businessType,
                                                                                 int userTypeSpecialist, int pageIndex, int pageSize) {
        // String concatenation turns a null cityCode into the text "null" instead of JSON null.
        // The same applies below to departmentCode, searchKey and the text form of serviceCode.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("city", cityCode+"");
        jsonObject.addProperty("secondDept", departmentCode+"");
        // An expertLevel of 0 sends an empty profession. Any other level is sent as its decimal
        // text; for example, 3 becomes "3".
        if(expertLevel == 0){
            jsonObject.addProperty("profession", "");
        }else {
            jsonObject.addProperty("profession", expertLevel+"");
        }
        // serviceCode and businessType both come from orderType. serviceCode goes through +"" and
        // businessType is added as the raw String, so a null orderType gives "null" in the first
        // and JSON null in the second.
        jsonObject.addProperty("serviceCode", orderType+"");
        jsonObject.addProperty("keyWord", searchKey+"");
        jsonObject.addProperty("businessType", orderType);
        // The paging values are sent as text; for example, pageIndex 2 and pageSize 20 become "2"
        // and "20".
        jsonObject.addProperty("pageNum", pageIndex+"");
        jsonObject.addProperty("pageSize", pageSize+"");
        jsonObject.addProperty("sourceType", 1);

        // Unwrap the paged response into a plain list response
        return ((com.soldenia.common.byh.api.ExpertApi) createApi2(com.soldenia.common.byh.api.ExpertApi.class))
                .getExpertByFilterInfoBH(jsonObject).map(new Function<ResponseBody<PageEntity<ExpertItemEntityV2>>,
                        ResponseBody<List<ExpertItemEntityV2>> >() {
                    @Override
                    public ResponseBody<List<ExpertItemEntityV2>> apply(ResponseBody<PageEntity<ExpertItemEntityV2>> expertItemEntityResponseBody) throws Exception {

                        // A new body is built instead of changing the server's one. The code is
                        // copied as text through +"" and the message is copied as is.
                        ResponseBody<List<ExpertItemEntityV2>> listResponseBody = new ResponseBody<>();
                        listResponseBody.setCode(expertItemEntityResponseBody.getCode()+"");
                        listResponseBody.setMsg(expertItemEntityResponseBody.getMsg());

                        // When the page is null, the data is left unset on the new body, while the
                        // code and message are still copied over.
                        if(expertItemEntityResponseBody.getData() != null){
                            listResponseBody.setData(expertItemEntityResponseBody.getData().getContent());
                        }

                        return listResponseBody;
                    }
                })
                .compose(SchedulesSwitch.applySchedulers());
    }
}
