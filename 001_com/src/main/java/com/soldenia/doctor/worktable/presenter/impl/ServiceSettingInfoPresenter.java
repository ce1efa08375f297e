/*
 * Requests the hospitals for which a doctor's services are configured and passes them to
 * IServiceSettingInfoView. The organ and doctor ids are read from VertifyDataUtil using mContext
 * inherited from BasePresenter. That context must therefore be set before
 * sendRequestServiceHospitalInfo runs. The chain waits for getNativeUserInfo, then issues
 * getServiceSettingHospitalList, always through a progress observer.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.ServiceSettingHospitalEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IServiceSettingInfoPresenter;
import com.soldenia.doctor.worktable.view.IServiceSettingInfoView;

import io.reactivex.Observable;

import java.util.List;

public class ServiceSettingInfoPresenter extends BasePresenter implements IServiceSettingInfoPresenter {

    private static final String TAG = "ServiceSettingInfoPrese";
    private IServiceSettingInfoView mIServiceSettingInfoView;
    private IOrderModule mIOrderModule;
    private IUserModule mUserModule;

    public ServiceSettingInfoPresenter(IServiceSettingInfoView iServiceSettingInfoView){
        mIServiceSettingInfoView = iServiceSettingInfoView;
        mIOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }

    @Override
    public void sendRequestServiceHospitalInfo() {
        String organId = VertifyDataUtil.getInstance(mContext).getOrganId();
        String docId =  VertifyDataUtil.getInstance(mContext).getDoctorId();
        // The user emitted here is not used; the ids read above are sent instead. The first
        // request only makes the hospital request wait until the user info has arrived.
        Observable<ResponseBody<List<ServiceSettingHospitalEntity>>> observable = mUserModule.getNativeUserInfo(mIServiceSettingInfoView.injectContext())
        .flatMap(loginSuccess -> mIOrderModule.getServiceSettingHospitalList(docId,  organId));
        observable.subscribe(new RxProgressObserver<ResponseBody<List<ServiceSettingHospitalEntity>>>() {
            @Override
            public void onReqNext(ResponseBody<List<ServiceSettingHospitalEntity>> serviceSettingHospitalEntityResponseBody) {
                // The result list is forwarded unchanged, a null list included.
                mIServiceSettingInfoView.receiveServiceHospitalEntity(serviceSettingHospitalEntityResponseBody.getResult());
                onComplete();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the progress observer's own error handling, the view receives the
                // exception's text.
                mIServiceSettingInfoView.error(e.toString());
            }
        });
    }
}
