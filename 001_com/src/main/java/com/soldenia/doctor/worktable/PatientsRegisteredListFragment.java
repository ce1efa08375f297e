/*
 * Lists the registered orders of one patient, with refresh and load-more, and opens a details
 * screen for a tapped order. The patient id travels in the fragment arguments. newInstance stores
 * it, init reads it back, and flushOrLoad passes it with every request to
 * RegisteredDoctorOrderListPresenter. The first page is requested as soon as setup finishes in
 * onInitComplete.
 */
package com.soldenia.doctor.worktable;

import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.byh.base.ByBaseStateFlushMoreFragment;
import com.soldenia.doctor.worktable.activity.PatientsRegisteredDetailsActivity;
import com.soldenia.doctor.worktable.adapter.RegisteredDoctorOrderListAdapter;
import com.soldenia.doctor.worktable.entity.DoctorRegisteredAllOrderEntity;
import com.soldenia.doctor.worktable.presenter.IRegisteredDoctorAllOrderListPresenter;
import com.soldenia.doctor.worktable.presenter.impl.RegisteredDoctorOrderListPresenter;
import com.soldenia.doctor.worktable.view.IRegisteredDoctorOrderListView;

import java.util.ArrayList;

public class PatientsRegisteredListFragment extends ByBaseStateFlushMoreFragment<DoctorRegisteredAllOrderEntity>
        implements IRegisteredDoctorOrderListView<DoctorRegisteredAllOrderEntity> {

    /**
     * Use this factory. init reads patientInfoId from the arguments, so a fragment built with the
     * bare constructor has null arguments and fails there.
     */
    public static PatientsRegisteredListFragment newInstance(long patientInfoId){
        PatientsRegisteredListFragment mListFragment = new PatientsRegisteredListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("patientInfoId", patientInfoId);
        mListFragment.setArguments(bundle);
        return mListFragment;
    }
    IRegisteredDoctorAllOrderListPresenter mRegisteredPresenter = new RegisteredDoctorOrderListPresenter(this);
    private RegisteredDoctorOrderListAdapter adapter =  new RegisteredDoctorOrderListAdapter(new ArrayList<>());
    private long mPatientInfoId;
    @Override
    public void init() {
        super.init();
        // getLong yields 0 when the key is absent, and that 0 would then be sent as the patient
        // id.
        mPatientInfoId = getArguments().getLong("patientInfoId");
        adapter.setListener(item -> {
            DoctorRegisteredAllOrderEntity registeredAllOrderEntity = item;
            Bundle bundle = new Bundle();
            // The details activity receives index 2 and the whole tapped order as a Serializable
            // in the intent extras.
            bundle.putInt("index", 2);
            bundle.putSerializable("registeredAllOrderEntity", registeredAllOrderEntity);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(getMContext(), PatientsRegisteredDetailsActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onInitComplete() {
        super.onInitComplete();
        // Requests the first page (false) right after setup, so the list fills without any user
        // action.
        flushOrLoad(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_patients_consulation_registered_list;
    }

    @Override
    protected void flushOrLoad(boolean isGetMore) {
        mRegisteredPresenter.getRegisteredOrderList(isGetMore,mPatientInfoId,isGetMore);
    }

    @Override
    protected BaseQuickAdapter<DoctorRegisteredAllOrderEntity, ? extends BaseViewHolder> getBaseQuickAdapter() {
        return adapter;
    }

}
