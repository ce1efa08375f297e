/*
 * Loads a hospital's small-department list for expert selection through BHHospitalModule, which
 * the constructor sets in place of the parent's module. Two filters drop non-200 responses and
 * responses with a null result, and each reports its case to the view. The result list is then
 * mapped out of the response. A non-empty list gets a synthetic entry for all departments added at
 * its head before it goes to setPagesData.
 */
package com.soldenia.doctor.worktable.presenter.impl2;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.v2.HospitalDepsmallEntityV2;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.doctor.worktable.module.impl2.BHHospitalModule;
import com.soldenia.doctor.worktable.presenter.impl.SelectUnionExpertPresenter;
import com.soldenia.doctor.worktable.view.ISelectExpertView;

import java.util.List;

public class BHSelectUnionExpertPresenter extends SelectUnionExpertPresenter{

    public BHSelectUnionExpertPresenter(ISelectExpertView selectExpertView) {
        super(selectExpertView);
        // Overwrites the module the parent constructor assigned, so requests from this presenter
        // go to the V2 endpoint.
        mHospitalModule = new BHHospitalModule();
    }

    @Override
    public void getHospitalDepartmentList(String hospitalId) {
            // hospitalId must be a decimal number; Long.parseLong throws NumberFormatException
            // before any request is made.
            mHospitalModule.getHospitalSmallDepartmentListV2(Long.parseLong(hospitalId))
                    .filter(item -> {
                        ResponseBody<List<HospitalDepsmallEntityV2>> responseBody = (ResponseBody<List<HospitalDepsmallEntityV2>>) item;
                        if (responseBody.getCode() == 200) {
                            return true;
                        } else {
                            mSelectExpertView.error(responseBody.getMsg());
                            return false;
                        }
                    })
                    .filter(item -> {
                        ResponseBody<List<HospitalDepsmallEntityV2>> responseBody = (ResponseBody<List<HospitalDepsmallEntityV2>>) item;
                        // A null result is treated as "no departments" and reported with a fixed
                        // message.
                        if (responseBody.getResult() == null) {
                            mSelectExpertView.error("您选择的医院暂无科室信息");
                            return false;
                        }
                        return true;
                    })
                    .doOnNext(item -> {
                        ResponseBody<List<HospitalDepsmallEntityV2>> responseBody = (ResponseBody<List<HospitalDepsmallEntityV2>>) item;
                        if(responseBody.getResult() == null){
                            responseBody.setResult(responseBody.getData());
                        }
                    })
                    .map(item-> ((ResponseBody<List<HospitalDepsmallEntityV2>>) item).getResult())
                    .subscribe(new SampleObserver<List<HospitalDepsmallEntityV2>>() {
                        @Override
                        public void onNext(List<HospitalDepsmallEntityV2> t) {
                            // Worked example: a result [A, B] becomes [all, A, B], where all has
                            // dept id "0" and A's organ id. An empty list reaches the view
                            // unchanged. Inserting at index 0 requires a mutable list.
                            if(t.size() != 0){
                                HospitalDepsmallEntityV2 all = new HospitalDepsmallEntityV2();
                                all.setDeptId("0");
                                all.setDeptName("全部");
                                all.setOrganId(t.get(0).getOrganId());
                                t.add(0,all);
                            }
                            // Called for empty and non-empty lists alike.
                            mSelectExpertView.setPagesData(t);
                        }
                    });
    }
}
