/*
 * Runs the paged expert search. It builds a JSON request from the search arguments and the current
 * doctor's id, then posts it through ClcOutDeptApi. The V2 search reads the application context
 * from the current activity and looks up the doctor id with VertifyDataUtil. It fills a JsonObject
 * and composes SchedulesSwitch.applySchedulers onto the returned Observable.
 */
package com.soldenia.doctor.worktable.module.clc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.entity.ExpertItemEntity;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.v2.ExpertItemEntityV2;
import com.soldenia.common.byh.module.IExpertModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.past.AppManager;
import com.soldenia.common.util.SchedulesSwitch;
import com.soldenia.doctor.worktable.api.clc.ClcOutDeptApi;

import io.reactivex.Observable;

import java.util.List;

public class ClcExpertModule extends BaseModel
        implements IExpertModule {

    private static final String TAG = "ClcExpertModule";

    @Override
    public Observable<ResponseBody<List<ExpertItemEntity>>> getExpertByHospitalIdAndDepartment(String mSearchKey, String mHospitalId, String mAreaCode, int consultType, int mTop, int mCount) {

        return null;
    }



    @Override
    public Observable<ResponseBody<PageEntity<ExpertItemEntityV2>>> getExpertByHospitalIdAndDepartmentV2(String mSearchKey, String mHospitalId, String mAreaCode, int consultType, int mTop, int mCount) {

        // A null context or empty doctor id is only logged under TAG; execution continues, so the
        // request is still built with whatever VertifyDataUtil returned.
        Context context = AppManager.getAppManager().currentActivity().getApplicationContext();
        if(null == context){
            Log.i(TAG, "getExpertList: context is null");
        }
        String docId = VertifyDataUtil.getInstance(context).getDoctorId();
        if(TextUtils.isEmpty(docId)){
            Log.i(TAG, "getExpertList: docId is null");
        }

        // Argument names differ from the JSON keys: mAreaCode goes out as deptId, mTop as pageNum,
        // mCount as pageSize and consultType as serviceCode.
        JsonObject postInfo = new JsonObject();
        postInfo.addProperty("deptId", mAreaCode);
        postInfo.addProperty("hospitalId", mHospitalId);
        postInfo.addProperty("keyWord", mSearchKey);
        postInfo.addProperty("doctorId", docId);
        postInfo.addProperty("pageNum",mTop);
        postInfo.addProperty("pageSize",mCount);
        postInfo.addProperty("serviceCode",consultType);
        // sourceType is always sent as 1, whatever the arguments.
        postInfo.addProperty("sourceType",1);
        // The JSON body goes to getExpertByHospitalIdAndDepartment. applySchedulers is composed so
        // callers receive the paged ExpertItemEntityV2 result on the schedulers that helper sets.
        return createFitApi(ClcOutDeptApi.class)
                .getExpertByHospitalIdAndDepartment(postInfo)

                .compose(SchedulesSwitch.applySchedulers());
    }


    @Override
    public Observable<ResponseBody<List<ExpertItemEntity>>> getFilterExpertList(String cityCode, String searchKey, String departmentCode, int expertLevel, String orderType, int businessType, int userTypeSpecialist, int pageIndex, int pageSize) {
        return null;
    }
    @Override
    public Observable<ResponseBody<List<ExpertItemEntityV2>>> getFilterExpertListBH(String cityCode, String searchKey, String departmentCode, int expertLevel, String orderType, int businessType, int userTypeSpecialist, int pageIndex, int pageSize) {
        return null;
    }

}
