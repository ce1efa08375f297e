/*
 * Shows a hospital's departments as ViewPager pages with matching tabs, plus a popup for jumping
 * straight to a department. newInstance puts the hospital id into the fragment's arguments, and
 * init reads it back from them. init then builds the popup and the pager adapter over mExpertList,
 * links the tabs, wires events and asks the presenter for departments. The presenter answers
 * through setPagesData, which refills mExpertList in place and refreshes the pager.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.DepartmentEntity;
import com.soldenia.doctor.worktable.adapter.DepExpertListAdapter;
import com.soldenia.doctor.worktable.fragment.v2.ExpertDepSelectPopWindowV2;
import com.soldenia.doctor.worktable.presenter.ISelectUnionExpertPresenter;
import com.soldenia.doctor.worktable.presenter.impl.SelectUnionExpertPresenter;
import com.soldenia.doctor.worktable.view.ISelectExpertView;
import com.soldenia.doctor.worktable.widget.ExpertDepSelectPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SelectExpertFragment extends BaseFragment implements IToolView, ISelectExpertView {
    @BindView(R2.id.vTabLayout)
    public TabLayout vTabLayout;
    @BindView(R2.id.vSelectImage)
    public ImageView vSelectImage;
    @BindView(R2.id.vDepPager)
    public ViewPager vDepPager;
    @BindView(R2.id.vToolBar)
    public RelativeLayout vToolBar;
    @BindView(R2.id.vSearchView)
    public EditText vSearchView;
    /**
     * This is a raw list shared with the pager adapter. It is changed only in place, so the
     * adapter always sees the same instance.
     */
    protected List mExpertList = new ArrayList();
    protected PagerAdapter mDepExpertListAdapter;
    protected ExpertDepSelectPopWindow vExpertDepSelectPopWindow;
    protected ISelectUnionExpertPresenter mSelectUnionExpertPresenter = new SelectUnionExpertPresenter(this);


    /**
     * This starts as an empty string. newInstance and init overwrite it with the hospital id.
     */
    protected String mHospitalId = "";

    public static SelectExpertFragment newInstance(String hospitalId) {
        SelectExpertFragment selectExpertFragment = new SelectExpertFragment();
        selectExpertFragment.mHospitalId = hospitalId;
        Bundle bundle = new Bundle();
        bundle.putString("hospitalId", hospitalId);
        selectExpertFragment.setArguments(bundle);
        return selectExpertFragment;
    }

    @Override
    public void init() {
        // Reading the id from the arguments works only when the fragment was made with
        // newInstance; without arguments this throws NullPointerException.
        mHospitalId = getArguments().getString("hospitalId");
        vToolTitleTextView.setText("选择专家");
        vSearchView.setHint("搜索医生姓名");
        View typeSelect = View.inflate(mContext, R.layout.by_view_select_dep, null);
        // The field's type is ExpertDepSelectPopWindow, but it holds an ExpertDepSelectPopWindowV2
        // built with this hospital's id.
        vExpertDepSelectPopWindow = new ExpertDepSelectPopWindowV2(typeSelect, mHospitalId);
        mDepExpertListAdapter = new DepExpertListAdapter(getChildFragmentManager(), mExpertList);
        vDepPager.setAdapter(mDepExpertListAdapter);
        // The tabs are created from the adapter's pages, so they follow every
        // notifyDataSetChanged.
        vTabLayout.setupWithViewPager(vDepPager);
        dispatchEvent();
        mSelectUnionExpertPresenter.getHospitalDepartmentList(mHospitalId);
    }

    protected void dispatchEvent() {
        vSelectImage.setOnClickListener(v -> {
            vExpertDepSelectPopWindow.showAsDropDownAndFull(vToolBar, 0, 0);
        });
        // Only the department id from the popup is used; the hospital id it passes is ignored.
        vExpertDepSelectPopWindow.setOnExpertDepSelectClickListener((hospitalId, departmentId) -> {
            toItemPosition(departmentId);
        });
    }

    /**
     * Skips entries that are not DepartmentEntity and moves to the first one whose id matches. For
     * example, with [id 5, id 9], departmentId 9 selects page 1. If nothing matches, the current
     * page stays.
     */
    protected void toItemPosition(long departmentId) {
        for (Object obj : mExpertList) {
            if (!(obj instanceof DepartmentEntity)) {
                continue;
            }
            DepartmentEntity entity = (DepartmentEntity) obj;
            if (entity.getId() == departmentId) {
                vDepPager.setCurrentItem(mExpertList.indexOf(entity));
                break;
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_expert_select;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        pop();
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the popup is open, back closes it and returns true, so the fragment stays on
        // screen.
        if (vExpertDepSelectPopWindow.isShowing()) {
            vExpertDepSelectPopWindow.dismiss();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void setPagesData(List t) {
        // Clears and refills the list the adapter already holds instead of replacing it, then
        // tells the pager to rebuild its pages.
        mExpertList.clear();
        mExpertList.addAll(t);
        mDepExpertListAdapter.notifyDataSetChanged();
    }

}
