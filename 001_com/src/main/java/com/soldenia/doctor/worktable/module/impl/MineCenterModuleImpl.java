/*
 * Sends the doctor's school lookup, education-record save, update, delete and fetch, and a
 * dictionary lookup by parent code to MineCenterApi. Each method creates the API with
 * createFitApi, composes SchedulesSwitch.applySchedulers() onto the call and returns the
 * Observable. No state is kept between calls, so the methods can be called in any order, and the
 * caller gets results or errors by subscribing.
 */
package com.soldenia.doctor.worktable.module.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.util.SchedulesSwitch;
import com.soldenia.doctor.worktable.api.MineCenterApi;
import com.soldenia.doctor.worktable.entity.EduSubInfoBody;
import com.soldenia.doctor.worktable.entity.EducationInfoBody;
import com.soldenia.doctor.worktable.entity.SchoolEntity;
import com.soldenia.doctor.worktable.entity.v2.HosChildEntity;
import com.soldenia.doctor.worktable.module.MineCenterModule;

import io.reactivex.Observable;

import java.util.List;

public class MineCenterModuleImpl extends BaseModel implements MineCenterModule {

    @Override
    public Observable<ResponseBody<List<SchoolEntity>>> reqGetSchool(String param) {
        return createFitApi(MineCenterApi.class).reqGetSchool(param)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> reqSaveEducationInfo(EducationInfoBody educationInfoBody) {
        return createFitApi(MineCenterApi.class).reqSaveEducationInfo(educationInfoBody)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Save and update take different body types. Save sends an EducationInfoBody, while update
     * sends a single EduSubInfoBody, the same type that reqGetEducationInfo returns in its list.
     * Update forwards to the API's reqUpdateEducationInfo.
     */
    @Override
    public Observable<ResponseBody> reqUpdateEduInfo(EduSubInfoBody eduBody) {
        return createFitApi(MineCenterApi.class).reqUpdateEducationInfo(eduBody)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> reqDeleteEduInfo(String param) {
        return createFitApi(MineCenterApi.class).reqDeleteEduInfo(param)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<EduSubInfoBody>>> reqGetEducationInfo(String doctorId) {
        return createFitApi(MineCenterApi.class).reqGetEducationInfo(doctorId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * The first argument, named doctorId here, becomes the first argument of
     * MineCenterApi.dictionaryByParentCode, with label second. Both are String, so swapping them
     * would not be caught by the compiler.
     */
    @Override
    public Observable<ResponseBody<List<HosChildEntity>>> dictionaryByParentCode(String doctorId,String label) {
        return createFitApi(MineCenterApi.class).dictionaryByParentCode(doctorId,label)
                .compose(SchedulesSwitch.applySchedulers());
    }
}
