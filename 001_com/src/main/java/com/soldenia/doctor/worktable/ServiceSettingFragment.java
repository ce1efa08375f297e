/*
 * Shows a doctor's service settings as two lists: entries of type 1 in the first RecyclerView and
 * entries of type 2 in the second. init creates the presenter and asks it for the entries, and the
 * presenter answers through receiveServiceHospitalEntity, which keeps only types 1 and 2, splits
 * them into two backing lists and hands those lists to the adapters. Tapping a type-1 entry starts
 * ServiceSettingPersonalSetFragment, and tapping a type-2 entry starts
 * ServiceSettingTypeListFragment, each with the tapped entity as a Serializable argument. Two
 * EventBus events, posted after a service or its price is changed, make this fragment request the
 * whole list again.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.doctor.worktable.adapter.ServiceSettingHospitalListAdapter;
import com.soldenia.doctor.worktable.adapter.ServiceSettingPersonalListAdapter;
import com.soldenia.doctor.worktable.entity.ServiceSettingHospitalEntity;
import com.soldenia.doctor.worktable.event.WorkTabEvent;
import com.soldenia.doctor.worktable.presenter.IServiceSettingInfoPresenter;
import com.soldenia.doctor.worktable.presenter.impl.ServiceSettingInfoPresenter;
import com.soldenia.doctor.worktable.view.IServiceSettingInfoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 医生端服务设置列表
 */
public class ServiceSettingFragment extends BaseFragment implements IToolView, IServiceSettingInfoView {

    private static final String TAG = "ServiceSettingFragment";

    /**
     * Created in init and reused by both event handlers below, so neither handler may run before
     * init.
     */
    private IServiceSettingInfoPresenter mServicePresenter;
    private RecyclerView vRecyclerView1;
    private RecyclerView vRecyclerView2;
    private ServiceSettingPersonalListAdapter mPersonalAdapter;
    private ServiceSettingHospitalListAdapter mHospitalAdapter;
    /**
     * Backing lists for the two adapters; the same two instances are cleared and refilled on every
     * response rather than replaced.
     */
    private List<ServiceSettingHospitalEntity> mPersonalList = new ArrayList<>();
    private List<ServiceSettingHospitalEntity> mHospitalList = new ArrayList<>();

    @Override
    public void init() {
        vToolTitleTextView.setText("服务设置");
        mServicePresenter = new ServiceSettingInfoPresenter(this);
        // The request goes out before the adapters below exist, and receiveServiceHospitalEntity
        // uses both adapters, so the response must not be delivered until init has finished.
        mServicePresenter.sendRequestServiceHospitalInfo();
        vRecyclerView1 = (RecyclerView) findViewById(rootView, R.id.vRecyclerView1);
        vRecyclerView2 = (RecyclerView) findViewById(rootView, R.id.vRecyclerView2);

        vRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        vRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off for both lists, so neither list takes scroll gestures for itself
        // inside an enclosing scrolling parent.
        vRecyclerView1.setNestedScrollingEnabled(false);
        vRecyclerView2.setNestedScrollingEnabled(false);
        mPersonalAdapter = new ServiceSettingPersonalListAdapter(mContext);
        mHospitalAdapter = new ServiceSettingHospitalListAdapter(mContext);
        vRecyclerView1.setAdapter(mPersonalAdapter);
        vRecyclerView2.setAdapter(mHospitalAdapter);

        /**
         * 个人服务设置 二级页面跳转
         */
        mPersonalAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The entity is passed under "personalentity", the key
            // ServiceSettingPersonalSetFragment reads in its own init.
            ServiceSettingHospitalEntity item = (ServiceSettingHospitalEntity) adapter.getItem(position);
            ServiceSettingPersonalSetFragment listPersonalFragment = new ServiceSettingPersonalSetFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("personalentity", item);
            listPersonalFragment.setArguments(bundle);
            start(listPersonalFragment);
        });

        /**
         * 「医院服务」 三级页面跳转
         */
        mHospitalAdapter.setListener(item -> {
            // The listener gives the entity directly, and it is passed under the "hospitalentity"
            // key.
            ServiceSettingTypeListFragment listHospitalFragment = new ServiceSettingTypeListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("hospitalentity", item);
            listHospitalFragment.setArguments(bundle);
            start(listHospitalFragment);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_service_setting;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void receiveServiceHospitalEntity(List<ServiceSettingHospitalEntity> hospitalEntities) {
        // fillHosList runs first and loops over the input without a null check, so the presenter
        // must pass a non-null list. For types [1, 3, 2, 1], the filtered list is [1, 2, 1], which
        // gives two personal entries and one hospital entry.
        separateList(fillHosList(hospitalEntities));
        mPersonalAdapter.setNewData(mPersonalList);
        mHospitalAdapter.setNewData(mHospitalList);
    }

    /**
     * 分隔 数据 个人服务设置、医院服务设置
     */
    private void separateList(List<ServiceSettingHospitalEntity> hospitalEntities) {
        // Clearing first means a null or empty response leaves both lists empty, and the adapters
        // then show nothing.
        mPersonalList.clear();
        mHospitalList.clear();
        if (hospitalEntities == null) {
            return;
        }
        if (hospitalEntities.isEmpty()) {
            return;
        }
        for (ServiceSettingHospitalEntity serviceSettingHospitalEntity : hospitalEntities) {
            // Types other than 1 and 2 are dropped here as well, so this split does not depend on
            // fillHosList having filtered them first.
            if (1 == serviceSettingHospitalEntity.getType()) {
                mPersonalList.add(serviceSettingHospitalEntity);
            } else if (2 == serviceSettingHospitalEntity.getType()) {
                mHospitalList.add(serviceSettingHospitalEntity);
            }
        }
    }

    /**
     * 整治服务列表
     */
    private List<ServiceSettingHospitalEntity> fillHosList(List<ServiceSettingHospitalEntity> hospitalEntities) {
        // Builds a new list in input order and leaves the caller's list untouched.
        List<ServiceSettingHospitalEntity> fillServiceList = new ArrayList<>();
        for (ServiceSettingHospitalEntity serviceSettingHospitalEntity : hospitalEntities) {
            int type = serviceSettingHospitalEntity.getType();
            if (1 == type || 2 == type) {
                fillServiceList.add(serviceSettingHospitalEntity);
            }
        }
        return fillServiceList;
    }


    /**
     * 设置完服务后 更新列表信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveExecutiveInfo(WorkTabEvent.ServiceSettingUpdate updateServiceInfo) {
        // Both events trigger the same full refetch, and the response replaces both lists.
        mServicePresenter.sendRequestServiceHospitalInfo();
    }

    /**
     * 设置完服务后价格后 更新列表信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveExecutivePriceInfo(WorkTabEvent.ServiceSettingPriceUpdate updateServicePrice) {
        mServicePresenter.sendRequestServiceHospitalInfo();
    }
}
