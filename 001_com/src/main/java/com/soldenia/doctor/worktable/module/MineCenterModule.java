/*
 * Declares the doctor profile's education requests: a school lookup by name, and saving, updating,
 * deleting and loading education records. It also declares a dictionary lookup. Each request
 * returns an Observable of a ResponseBody.
 */
package com.soldenia.doctor.worktable.module;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.doctor.worktable.entity.EduSubInfoBody;
import com.soldenia.doctor.worktable.entity.EducationInfoBody;
import com.soldenia.doctor.worktable.entity.SchoolEntity;
import com.soldenia.doctor.worktable.entity.v2.HosChildEntity;

import io.reactivex.Observable;

import java.util.List;

public interface MineCenterModule {

    /**
     * 选择学校
     */
    Observable<ResponseBody<List<SchoolEntity>>>
    reqGetSchool(String name);

    /**
     * 提交 修改 教育信息
     */
    Observable<ResponseBody>
    reqSaveEducationInfo(EducationInfoBody entity);

    Observable<ResponseBody>
    reqUpdateEduInfo(EduSubInfoBody entity);

    Observable<ResponseBody>
    reqDeleteEduInfo(String doctorId);

    Observable<ResponseBody<List<EduSubInfoBody>>>
    reqGetEducationInfo(String cUserId);


    /**
     * Takes two keys, a parent code and a dictionary type, and emits the matching HosChildEntity
     * items.
     */
    Observable<ResponseBody<List<HosChildEntity>>>
    dictionaryByParentCode(String parentCode, String dictType);

}
