/*
 * Department picker popup that swaps in BHMenuDepartmentPresenter and BHDepSelectAdapter for the
 * parent's ones. init wires the close button and list, then asks the presenter for the departments
 * of hospitalId, using the logged-in doctor's id and open code. bindData fills the list only while
 * it is empty.
 */
package com.soldenia.doctor.worktable.fragment.v2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.past.AppManager;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.adapter.v2.BHDepSelectAdapter;
import com.soldenia.doctor.worktable.presenter.impl2.BHMenuDepartmentPresenter;
import com.soldenia.doctor.worktable.widget.ExpertDepSelectPopWindow;

import java.util.List;

public class ExpertDepSelectPopWindowV2 extends ExpertDepSelectPopWindow {

    public ExpertDepSelectPopWindowV2(View contentView, String hospitalId) {
        super(contentView, hospitalId);
    }

    @Override
    protected void init() {
        // The window passes itself to the presenter.
        mMenuDepartmentPresenter = new BHMenuDepartmentPresenter(this);
        vClose = (ImageView) getContentView().findViewById(R.id.vClose);
        vRecyclerView = (RecyclerView) getContentView().findViewById(R.id.vRecyclerView);
        vClose.setOnClickListener(v -> {
            dismiss();
        });
        // The adapter is built over the inherited deps list before any data arrives, so the list
        // first shows whatever deps holds.
        mAdapter = new BHDepSelectAdapter(deps);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContentView().getContext()));
        vRecyclerView.setAdapter(mAdapter);

        // Requires a current activity from AppManager. Its application context is used only to
        // reach the stored login data.
        Context context = AppManager.getAppManager().currentActivity().getApplicationContext();
        int doctorId = VertifyDataUtil.getInstance(context).getLoginUserId();
        String openCode = VertifyDataUtil.getInstance(context).getOpenCode();
        // doctorId is widened from int to long for the presenter call.
        mMenuDepartmentPresenter.getMenuDepartmentDatas(hospitalId, (long) doctorId, openCode);

        dispatchEvent();
    }

    @Override
    public void bindData(List result) {
        // Once the adapter holds any items, later results are dropped. An empty result leaves the
        // adapter open for another fill.
        if (mAdapter.getData().size() > 0) {
            return;
        }
        mAdapter.setNewData(result);
        mAdapter.notifyDataSetChanged();
    }
}
