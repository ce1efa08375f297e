/*
 * Sends education-record requests to the module and reports each reply to one of four views. Each
 * public method subscribes to the module's observable for update, delete, save or fetch. When the
 * reply arrives, it calls the view that belongs to that request. A response code of 200 goes to
 * that view's success callback, and a fetch also passes along the result list. Any other code
 * hands the server message to that view's onError. Each constructor stores only one view, so an
 * instance can serve only the request method tied to that view.
 */
package com.soldenia.doctor.worktable.presenter;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.EduSubInfoBody;
import com.soldenia.doctor.worktable.entity.EducationInfoBody;
import com.soldenia.doctor.worktable.module.MineCenterModule;
import com.soldenia.doctor.worktable.module.impl.MineCenterModuleImpl;
import com.soldenia.doctor.worktable.view.AddEduInfoView;
import com.soldenia.doctor.worktable.view.BindEduInfoView;
import com.soldenia.doctor.worktable.view.DelEduView;
import com.soldenia.doctor.worktable.view.UpdateEduInfoView;

import java.util.List;

public class EduInfoPresent {

    /**
     * Each presenter builds its own module instance, and all four requests go through it.
     */
    private MineCenterModule mMineCenterModule = new MineCenterModuleImpl();
    private AddEduInfoView mAddEduInfoView;
    private BindEduInfoView mBindEduInfoView;

    private DelEduView mDelEduView;

    private UpdateEduInfoView mUpdateEduInfoView;

    /**
     * The other three view fields stay null, so call only reqUpdateEduInfo on an instance built
     * this way.
     */
    public EduInfoPresent(UpdateEduInfoView mUpdateEduInfoView) {
        this.mUpdateEduInfoView = mUpdateEduInfoView;
    }

    /**
     * The other three view fields stay null, so call only reqSaveEducationInfo on an instance
     * built this way.
     */
    public EduInfoPresent(AddEduInfoView mAddEduInfoView) {
        this.mAddEduInfoView = mAddEduInfoView;
    }

    /**
     * The other three view fields stay null, so call only reqGetEducationInfo on an instance built
     * this way.
     */
    public EduInfoPresent(BindEduInfoView mBindEduInfoView) {
        this.mBindEduInfoView = mBindEduInfoView;
    }

    /**
     * The other three view fields stay null, so call only reqDeleteEduInfo on an instance built
     * this way.
     */
    public EduInfoPresent(DelEduView mDelEduView) {
        this.mDelEduView = mDelEduView;
    }

    public void reqUpdateEduInfo(EduSubInfoBody body) {
        mMineCenterModule.reqUpdateEduInfo(body).subscribe(new RxProgressObserver<ResponseBody>() {
            @Override
            public void onReqNext(ResponseBody responseBody) {
                //根据返回值状态进行view更新
                if (200 == responseBody.getCode()) {
                    mUpdateEduInfoView.updateEduInfoOk();
                } else {
                    mUpdateEduInfoView.onError(responseBody.getMsg());
                }
            }
        });
    }

    public void reqDeleteEduInfo(String parameter) {
        mMineCenterModule.reqDeleteEduInfo(parameter).subscribe(new RxProgressObserver<ResponseBody>() {
            @Override
            public void onReqNext(ResponseBody responseBody) {
                //根据返回值状态进行view更新
                if (200 == responseBody.getCode()) {
                    mDelEduView.delEduOk();
                } else {
                    mDelEduView.onError(responseBody.getMsg());
                }
            }
        });
    }

    public void reqSaveEducationInfo(EducationInfoBody body) {
        mMineCenterModule.reqSaveEducationInfo(body).subscribe(new RxProgressObserver<ResponseBody>() {
            @Override
            public void onReqNext(ResponseBody responseBody) {
                //根据返回值状态进行view更新
                if (200 == responseBody.getCode()) {
                    mAddEduInfoView.addEducationOk();
                } else {
                    mAddEduInfoView.onError(responseBody.getMsg());
                }
            }
        });
    }

    public void reqGetEducationInfo(String parameter) {
        mMineCenterModule.reqGetEducationInfo(parameter).subscribe(new RxProgressObserver<ResponseBody<List<EduSubInfoBody>>>() {
            @Override
            public void onReqNext(ResponseBody<List<EduSubInfoBody>> listResponseBody) {
                //根据返回值状态进行view更新
                if (200 == listResponseBody.getCode()) {
                    // The result list goes to the view as returned, with no null check here.
                    mBindEduInfoView.bindEduInfo(listResponseBody.getResult());
                } else {
                    mBindEduInfoView.onError(listResponseBody.getMsg());
                }
            }
        });
    }


}
