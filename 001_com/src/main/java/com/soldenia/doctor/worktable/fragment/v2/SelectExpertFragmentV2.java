/*
 * Runs the expert selection screen for one hospital on top of SelectExpertFragment, using a V2
 * popup, pager adapter and presenter. init() reads the hospital id from the arguments, sets up the
 * department pager with its tabs and asks the presenter for the department list. setPagesData()
 * later refills the pager's list with the result. Picking a department in the popup moves the
 * pager to that department's page, and each search edit is posted as a sticky FlushExpertList
 * event, which onDestroy() removes.
 */
package com.soldenia.doctor.worktable.fragment.v2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.soldenia.common.byh.entity.v2.HospitalDepsmallEntityV2;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.SelectExpertFragment;
import com.soldenia.doctor.worktable.adapter.v2.DepExpertListAdapterV2;
import com.soldenia.doctor.worktable.presenter.ISelectUnionExpertPresenter;
import com.soldenia.doctor.worktable.presenter.impl2.BHSelectUnionExpertPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectExpertFragmentV2 extends SelectExpertFragment {

    /**
     * init() replaces this with a new presenter, so the department request made in init() goes
     * through that second instance.
     */
    protected ISelectUnionExpertPresenter mSelectUnionExpertPresenter = new BHSelectUnionExpertPresenter(this);
    /**
     * 科室适配器
     */
    protected PagerAdapter mDepExpertListAdapter;

    @Override
    public void init() {
        // Read from the arguments rather than from the field set by newInstance(), since Android
        // restores arguments when the fragment is recreated.
        mHospitalId = getArguments().getString("hospitalId");
        vToolTitleTextView.setText("选择专家");
        View typeSelect = View.inflate(mContext, R.layout.by_view_select_dep, null);
        vExpertDepSelectPopWindow = new ExpertDepSelectPopWindowV2(typeSelect, mHospitalId);

        // The adapter receives mExpertList itself, which setPagesData() refills in place.
        mDepExpertListAdapter = new DepExpertListAdapterV2(getChildFragmentManager(), mExpertList);
        vDepPager.setAdapter(mDepExpertListAdapter);


        // Links the tabs to the pager once the adapter is set, so the tabs follow the adapter's
        // pages.
        vTabLayout.setupWithViewPager(vDepPager);


        mSelectUnionExpertPresenter = new BHSelectUnionExpertPresenter(this);
        //请求科室列表
        mSelectUnionExpertPresenter.getHospitalDepartmentList(mHospitalId + "");
        dispatchEvent();
    }


    public static SelectExpertFragmentV2 newInstance(String hospitalId) {
        SelectExpertFragmentV2 selectExpertFragment = new SelectExpertFragmentV2();
        selectExpertFragment.mHospitalId = hospitalId;
        Bundle bundle = new Bundle();
        bundle.putString("hospitalId", hospitalId);
        selectExpertFragment.setArguments(bundle);
        return selectExpertFragment;
    }

    @Override
    protected void toItemPosition(long departmentId){
        for (Object obj:mExpertList){
            if(obj instanceof HospitalDepsmallEntityV2){
                HospitalDepsmallEntityV2 entity = (HospitalDepsmallEntityV2)obj;
                if(entity.getDeptId().equals(departmentId+"")){
                    vDepPager.setCurrentItem(mExpertList.indexOf(entity));
                    break;
                }
            }
        }
    }


    @Override
    protected void dispatchEvent() {
        vSelectImage.setOnClickListener(v -> vExpertDepSelectPopWindow.showAsDropDownAndFull(vToolBar,0,0));
        // The popup's hospitalId argument is ignored; only the department id is used.
        vExpertDepSelectPopWindow.setOnExpertDepSelectClickListener((hospitalId, departmentId) -> {
            //点击科室
            toItemPosition(departmentId);
        });

        //add a input listener
        vSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // search change
                if (s.toString() != null) {
                    //发送事件
                    ByhCommEvent.FlushExpertList flushExpertList = new ByhCommEvent.FlushExpertList();
                    flushExpertList.searchKey = s.toString();
                    // Posted as sticky, so subscribers that register after the edit still receive
                    // the latest key; each new post replaces the previous event of this type.
                    EventBus.getDefault().postSticky(flushExpertList);
                }
            }
        });
    }



    @Override
    public void setPagesData(List t) {
        // Refills the list in place instead of assigning a new one, so the list object passed to
        // the adapter in init() is still the one being updated.
        mExpertList.clear();
        mExpertList.addAll(t);
        mDepExpertListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the last search key so it is not delivered to sticky subscribers after this screen
        // is gone.
        EventBus.getDefault().removeStickyEvent(ByhCommEvent.FlushExpertList.class);
    }
}
