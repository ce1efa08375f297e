/*
 * Loads a hospital's full department list for a doctor and hands the result list to the view's
 * bindData. The view is updated inside doOnNext, so binding happens as a side effect while the
 * stream is consumed. The SampleObserver's onNext is empty and serves only to start the request.
 * The opencode argument is not used.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.MenuDepartmentList;
import com.soldenia.common.byh.module.IHospitalModule;
import com.soldenia.common.byh.module.impl.HospitalModule;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.doctor.worktable.presenter.IMenuDepartmentPresenter;
import com.soldenia.doctor.worktable.view.IMenuDepartmentView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class MenuDepartmentPresenter implements IMenuDepartmentPresenter{
    private IHospitalModule mHospitalModule;
    private IMenuDepartmentView mMenuDepartmentView;

    public MenuDepartmentPresenter(IMenuDepartmentView menuDepartmentView) {
        mMenuDepartmentView = menuDepartmentView;
        mHospitalModule = new HospitalModule();
    }


    @Override
    public void getMenuDepartmentDatas(Long hospitalid, Long docteid, String opencode) {

      // doOnNext runs for each emitted response before the observer's onNext, and getResult is
      // passed to bindData without any check of the response code.
      Observable<ResponseBody<List<MenuDepartmentList>>> menuDepartmentObservable = mHospitalModule
                .getHospitalAllDepartmentList(hospitalid, docteid)
                .doOnNext(new Consumer<ResponseBody<List<MenuDepartmentList>>>() {
                    @Override
                    public void accept(ResponseBody<List<MenuDepartmentList>> responseBody) throws Exception {
                        List<MenuDepartmentList> menuDepartmentList = responseBody.getResult();
                        mMenuDepartmentView.bindData(menuDepartmentList);
                    }
                });

        // Subscribing is what triggers the request; without this call the doOnNext above would
        // never run and the view would never be bound.
        menuDepartmentObservable.subscribe(new SampleObserver<ResponseBody<List<MenuDepartmentList>>>() {
            @Override
            public void onNext(ResponseBody<List<MenuDepartmentList>> listResponseBody) {

            }
        });
    }
}
