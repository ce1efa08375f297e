/*
 * Loads a hospital's full department list through BHHospitalModule and gives the resulting list to
 * the view. The binding happens in a doOnNext side step, so the subscribing observer's onNext has
 * nothing left to do.
 */
package com.soldenia.doctor.worktable.presenter.impl2;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.v2.HospitalDepEntityV2;
import com.soldenia.common.byh.module.IHospitalModule;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.doctor.worktable.module.impl2.BHHospitalModule;
import com.soldenia.doctor.worktable.presenter.IMenuDepartmentPresenter;
import com.soldenia.doctor.worktable.view.IMenuDepartmentView;

import java.util.List;

public class BHMenuDepartmentPresenter implements IMenuDepartmentPresenter
{
    private IMenuDepartmentView mMenuDepartmentView;
    private IHospitalModule mHospitalModule;


    public BHMenuDepartmentPresenter(IMenuDepartmentView menuDepartmentView)
    {
        mMenuDepartmentView = menuDepartmentView;
        // The hospital module is the BH implementation, created once per presenter.
        mHospitalModule = new BHHospitalModule();
    }


    @Override
    public void getMenuDepartmentDatas(Long hospitalId, Long doctorId, String openCode)
    {
        //查询医院科室列表

        mHospitalModule.getHospitalAllDepartmentListV2(hospitalId, openCode)
                .doOnNext(listResponse ->
                {
                    // The result list is handed to bindData unchanged, with no null or empty
                    // check.
                    List<HospitalDepEntityV2> result = listResponse.getResult();
                    mMenuDepartmentView.bindData(result);
                }).subscribe(new SampleObserver<ResponseBody<List<HospitalDepEntityV2>>>() {
            // Left empty because binding already happened in doOnNext; subscribing is still
            // required, since that is what starts the chain.
            @Override
            public void onNext(ResponseBody<List<HospitalDepEntityV2>> listResponse) {

            }
        });
    }

}
