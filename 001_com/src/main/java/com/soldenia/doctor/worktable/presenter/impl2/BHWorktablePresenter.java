/*
 * Fetches consultation counts for the worktable using the account id from stored verification
 * data, and passes the five counters from the response to the view in one call. Nothing is
 * requested when the account id is empty. Only a code-200 response with a non-null result reaches
 * the view; any other response is ignored here.
 */
package com.soldenia.doctor.worktable.presenter.impl2;

import com.blankj.utilcode.util.StringUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.doctor.worktable.entity.v2.ConsulationInfoEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl2.BHOrderModule;
import com.soldenia.doctor.worktable.presenter.IBHWorktablePresenter;
import com.soldenia.doctor.worktable.view.IConsulationInfoView;

public  class BHWorktablePresenter implements IBHWorktablePresenter {

    private IConsulationInfoView iConsulationInfoView;
    private IOrderModule orderModule;
    /**
     * A view is required, because getConsulationInfo calls injectContext on it before any request.
     */
    public BHWorktablePresenter(IConsulationInfoView iConsulationInfoView){
        this.iConsulationInfoView = iConsulationInfoView;
        orderModule = new BHOrderModule();
    }

    @Override
    public void getConsulationInfo() {
        String accountId = VertifyDataUtil.getInstance(iConsulationInfoView.injectContext()).getAccountId();
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        orderModule.getConsulationInfo(accountId)
                .subscribe(new SampleObserver<ResponseBody<ConsulationInfoEntity>>() {
                    @Override
                    public void onNext(ResponseBody<ConsulationInfoEntity> body) {

                        if (body.getCode() == 200 ) {
                            if(body.getResult() != null){
                                ConsulationInfoEntity consulationInfoEntity = body.getResult();
                                // The arguments follow the entity getters in this order: to-deal
                                // count, finish count, net inquiry, consultation and server
                                // package.
                                iConsulationInfoView.bindConsulationCountInfo(consulationInfoEntity.getToDealCount()
                                        ,consulationInfoEntity.getFinishCount()
                                        ,consulationInfoEntity.getNetinquiry()
                                        ,consulationInfoEntity.getConsultation(),
                                        consulationInfoEntity.getServerPkg());
                            }

                        }
                    }
                });
    }
}
