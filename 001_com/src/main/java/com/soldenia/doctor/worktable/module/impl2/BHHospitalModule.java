/*
 * Supplies hospital and department data to callers as Observables built on BHHospitalApi. Each
 * method gets the API from one of two parent clients, either createFitApi or createApi2, and
 * applies SchedulesSwitch.applySchedulers() before returning. Most request bodies are Gson
 * JsonObjects built from the arguments. Only the standard department list changes the response: a
 * synthetic first-level department is inserted at index 0 of the server's list.
 */
package com.soldenia.doctor.worktable.module.impl2;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.api.v2.BHHospitalApi;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.v2.HospitalDepEntityV2;
import com.soldenia.common.byh.entity.v2.HospitalDepsmallEntityV2;
import com.soldenia.common.byh.entity.v2.HospitalEntityV2;
import com.soldenia.common.byh.entity.v2.OneDepEntityV2;
import com.soldenia.common.byh.entity.v2.TwoDepEntityV2;
import com.soldenia.common.byh.module.impl.HospitalModule;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BHHospitalModule extends HospitalModule {
    @Override
    public Observable<ResponseBody<List<OneDepEntityV2>>> getStandardDepartmentV2() {
        // The synthetic department is built when this method is called, not when the Observable is
        // subscribed. Every emission of the returned Observable therefore receives this same
        // instance.
        OneDepEntityV2 hotDep = joinHotDep();
        return ((BHHospitalApi) createFitApi(BHHospitalApi.class)).getStandardDepartmentList()
                .compose(SchedulesSwitch.applySchedulers())
                .doOnNext(new Consumer<ResponseBody<List<OneDepEntityV2>>>() {
                    @Override
                    public void accept(ResponseBody<List<OneDepEntityV2>> listResponseBody) throws Exception {
                        // A null result is left alone, so no synthetic entry appears when the
                        // server sends no list. Otherwise the entry is inserted in place at index
                        // 0, ahead of every server department, and shifts the server entries back
                        // by one.
                        if(listResponseBody.getResult() != null){
                            listResponseBody.getResult().add(0,hotDep);
                        }

                    }
                });
    }

    /**
     * The entry uses id 0 at both levels and holds exactly one second-level child. This gives it
     * the same shape as the server's department tree, so it can be walked like any other entry.
     */
    private OneDepEntityV2 joinHotDep(){
        OneDepEntityV2 oneDepEntityV2 = new OneDepEntityV2();
        oneDepEntityV2.setStdFirstDeptId(0);
        oneDepEntityV2.setStdFirstDeptName("热门科室");

        TwoDepEntityV2 twoDepEntityV2 = new TwoDepEntityV2();
        twoDepEntityV2.setStdSecondDeptId(0);
        twoDepEntityV2.setStdSecondDeptName("全部科室");

        ArrayList<TwoDepEntityV2> twoDepEntityV2s = new ArrayList<>();
        twoDepEntityV2s.add(twoDepEntityV2);
        oneDepEntityV2.setStdSecondDeptVOS(twoDepEntityV2s);

        return oneDepEntityV2;
    }

    @Override
    public Observable<ResponseBody<PageEntity<HospitalEntityV2>>> getHospitalListByAreaCodeV2(String searchKey, String areaCode, int index,
                                                                                              int pageSize) {

        // Gson's addProperty stores a null String as JsonNull, so a null searchKey or areaCode is
        // sent as JSON null. index goes out unchanged as pageNum, so whatever page base the caller
        // uses reaches the server as is.
        JsonObject object = new JsonObject();
        object.addProperty("area",areaCode);
        object.addProperty("pageNum",index);
        object.addProperty("pageSize",pageSize);
        object.addProperty("searchParam",searchKey);

        return ((BHHospitalApi) createApi2(BHHospitalApi.class)).getHospitalListByAreaCode(object)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<HospitalDepEntityV2>>> getHospitalAllDepartmentListV2(Long hospitalId,String openCode) {

        JsonObject object = new JsonObject();
        // A null hospitalId also becomes JSON null. openCode does not go into the body; it is
        // passed to the API call as its own argument.
        object.addProperty("organId",hospitalId);

        return ((BHHospitalApi) createFitApi(BHHospitalApi.class)).getHospitalAllDepartmentList(object,openCode)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<HospitalDepsmallEntityV2>>> getHospitalSmallDepartmentListV2(Long hospitalId) {

        JsonObject object = new JsonObject();
        object.addProperty("organId",hospitalId);

        // The body has the same organId-only shape as the all-departments call, but it goes
        // through createApi2 and carries no openCode.
        return ((BHHospitalApi) createApi2(BHHospitalApi.class)).getHospitalSmallDepartmentList(object)
                .compose(SchedulesSwitch.applySchedulers());
    }
}
