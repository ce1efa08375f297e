/*
 * Shows the child service entries of one hospital group and lets the user close the screen. init
 * wires a vertical RecyclerView to an empty adapter and reads the group from the fragment
 * arguments. If a group is present, it puts the group name in the toolbar and asks the presenter
 * for entries by the group code and the doctor id. The presenter answers through
 * bindChildServiceView, which replaces the adapter's rows. Without arguments, or without a group,
 * no request is made and the list stays empty.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.doctor.worktable.adapter.ServiceSettingDetailsListAdapter;
import com.soldenia.doctor.worktable.entity.ServiceSettingHospitalEntity;
import com.soldenia.doctor.worktable.entity.v2.HosChildEntity;
import com.soldenia.doctor.worktable.presenter.IServiceSettingPersonInfoPresenter;
import com.soldenia.doctor.worktable.presenter.impl.ServiceSettingPersonInfoPresenter;
import com.soldenia.doctor.worktable.view.IBindHosChildServiceView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ServiceSettingTypeListFragment extends BaseFragment implements IToolView, IBindHosChildServiceView {
    private static final String TAG = "ServiceSettingTypeListF";

    private IServiceSettingPersonInfoPresenter mSericeListPresent;
    private RecyclerView mServiceListCycler;
    private ServiceSettingDetailsListAdapter mDetailsAdapter;

    @Override
    public void init() {
        mServiceListCycler =  findViewById(rootView, R.id.vPatientsList);
        mServiceListCycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mDetailsAdapter = new ServiceSettingDetailsListAdapter();
        mServiceListCycler.setAdapter(mDetailsAdapter);
        // Stays null when the arguments or the "hospitalentity" entry are missing; both the title
        // and the request below are then skipped.
        ServiceSettingHospitalEntity hospitalEntity = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            hospitalEntity = (ServiceSettingHospitalEntity) bundle.getSerializable("hospitalentity");
            if (hospitalEntity != null) {
                vToolTitleTextView.setText(hospitalEntity.getGroupName());
            }
        }
        // The fragment passes itself as the presenter's view, so results come back through
        // bindChildServiceView.
        mSericeListPresent = new ServiceSettingPersonInfoPresenter(this);
        String docId = VertifyDataUtil.getInstance(getContext()).getDoctorId();
        if (hospitalEntity != null) {
            String parentCode = hospitalEntity.getGroupCode();
            // The request runs asynchronously; the adapter is already attached, so rows appear
            // when the callback arrives.
            mSericeListPresent.dictionaryByParentCode(docId, parentCode);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_registered_info;
    }

    @NotNull
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        pop();
    }

    @Override
    public void bindChildServiceView(List<HosChildEntity> list) {
        // A null result leaves whatever rows are already shown; any non-null list, even an empty
        // one, replaces them.
        if (list == null) {
            return;
        }
        mDetailsAdapter.setNewData(list);
    }
}
