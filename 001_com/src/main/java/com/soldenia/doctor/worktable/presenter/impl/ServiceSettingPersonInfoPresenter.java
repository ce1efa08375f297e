/*
 * Serves two screens: saving a doctor's hospital service price settings, and loading child service
 * entries by dictionary parent code. Each constructor sets up only one side. The
 * IServiceSettingPersonInfoView constructor creates the order module, and the
 * IBindHosChildServiceView constructor creates the mine-center module. doDocHosService therefore
 * needs an instance built with the first constructor, and dictionaryByParentCode one built with
 * the second. On each instance the other side's view and module fields stay null.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.widget.RxBaseObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.ServiceSettingPriceSetEntity;
import com.soldenia.doctor.worktable.entity.v2.HosChildEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.MineCenterModule;
import com.soldenia.doctor.worktable.module.impl.MineCenterModuleImpl;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IServiceSettingPersonInfoPresenter;
import com.soldenia.doctor.worktable.view.IBindHosChildServiceView;
import com.soldenia.doctor.worktable.view.IServiceSettingPersonInfoView;

import java.util.List;

public class ServiceSettingPersonInfoPresenter implements IServiceSettingPersonInfoPresenter {
    private IServiceSettingPersonInfoView mPersonInfoView;
    private IOrderModule mOrderModule;
    private MineCenterModule mMineCenterModule;
    private IBindHosChildServiceView mHosChildServiceView;

    /**
     * Leaves mMineCenterModule and mHosChildServiceView null.
     */
    public ServiceSettingPersonInfoPresenter(IServiceSettingPersonInfoView mPersonInfoView) {
        this.mPersonInfoView = mPersonInfoView;
        mOrderModule = new OrderModule();
    }

    /**
     * Leaves mOrderModule and mPersonInfoView null.
     */
    public ServiceSettingPersonInfoPresenter(IBindHosChildServiceView mHosChildServiceView) {
        this.mHosChildServiceView = mHosChildServiceView;
        mMineCenterModule = new MineCenterModuleImpl();
    }

    @Override
    public void doDocHosService(ServiceSettingPriceSetEntity priceSetEntity, boolean isShowLoading) {
        if (isShowLoading) {
            mOrderModule.doDocHosService(priceSetEntity).subscribe(new RxProgressObserver<ResponseBody>() {
                @Override
                public void onReqNext(ResponseBody responseBody) {
                    // The view receives the numeric response code rather than a boolean, so it
                    // decides what counts as success.
                    mPersonInfoView.updatePersonInfoOk(responseBody.getCode());
                }

                @Override
                public void onReqErr(int errCode, String msg, String data) {
                    super.onReqErr(errCode, msg, data);
                    // A server-side error code also goes through updatePersonInfoOk, carrying
                    // errCode, after the progress observer's own handling.
                    mPersonInfoView.updatePersonInfoOk(errCode);
                }
            });
        } else {
            mOrderModule.doDocHosService(priceSetEntity).subscribe(new RxBaseObserver<ResponseBody>() {
                @Override
                public void onReqNext(ResponseBody responseBody) {
                    mPersonInfoView.updatePersonInfoOk(responseBody.getCode());
                }

                // Without loading, errors and completion are overridden to do nothing, so the view
                // hears nothing when the request fails.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

    }

    @Override
    public void dictionaryByParentCode(String doctorId, String parentCode) {
        // This request always uses the progress observer; there is no quiet variant.
        mMineCenterModule.dictionaryByParentCode(doctorId, parentCode).subscribe(new RxProgressObserver<ResponseBody<List<HosChildEntity>>>() {
            @Override
            public void onReqNext(ResponseBody<List<HosChildEntity>> listResponseBody) {
                // The child entries are passed on as returned, null included.
                mHosChildServiceView.bindChildServiceView(listResponseBody.getResult());
            }
        });
    }
}
