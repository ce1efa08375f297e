/*
 * Lists union hospitals filtered by the text in vSearchView and hands the tapped hospital back
 * through setFragmentResult. newInstance() stores the area code and a hide flag in the arguments;
 * init() reads them back. When the flag is set, init() hides both the search bar and the action
 * bar, search edits no longer reload the list, and a tap does not pop the fragment. Reloads come
 * from flushOrLoad(), from search edits and from UpdateHosListEvent, which also replaces the
 * search text and the area code.
 */
package com.soldenia.doctor.worktable.fragment.v2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.base.BaseFlushMoreFragment;
import com.soldenia.common.byh.entity.UnionHospitalEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.R2;
import com.soldenia.doctor.worktable.adapter.v2.UnionHosListAdapter;
import com.soldenia.doctor.worktable.presenter.IUnionHospitalPresenter;
import com.soldenia.doctor.worktable.presenter.impl2.BHUnionHospitalPresenter;
import com.soldenia.doctor.worktable.view.IUnionHospitalView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class UnionHospitalListFragment extends BaseFlushMoreFragment<UnionHospitalEntity> implements IToolView, IUnionHospitalView<UnionHospitalEntity> {

    private static final String TAG = "SampleHospitalListFragm";
    /**
     * Result code passed to setFragmentResult() along with the chosen hospital.
     */
    private static final int REQUEST_HOSPITAL_CODE = 0x3;

    @BindView(R2.id.vSearchView)
    EditText vSearchView;

    @BindView(R2.id.search_layout)
    View vSearchBarView;

    @BindView(R2.id.linearLayout)
    View vActionBarView;

    /**
     * Per instance, kept in the arguments by newInstance() and read back in init().
     */
    private boolean isHideSearchBar = false;

    private String mAreaCode = "";

    private IUnionHospitalPresenter mUnionHospitalPresenter = new BHUnionHospitalPresenter(this);

    public static UnionHospitalListFragment newInstance(String areaCode, boolean hideFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("areaCode", areaCode);
        bundle.putBoolean("hideFlag", hideFlag);
        UnionHospitalListFragment sampleHospitalListFragment = new UnionHospitalListFragment();
        sampleHospitalListFragment.setArguments(bundle);
        return sampleHospitalListFragment;
    }

    @Override
    public void init() {
        // The base init runs first; only then are the arguments read and the bars shown or hidden.
        super.init();
        mAreaCode = getArguments().getString("areaCode");
        isHideSearchBar = getArguments().getBoolean("hideFlag");
        vToolTitleTextView.setText("医院名称");

        Log.i(TAG, "init: isHide:" + isHideSearchBar);
        if (isHideSearchBar) {
            vSearchBarView.setVisibility(View.GONE);
            vActionBarView.setVisibility(View.GONE);
        } else {
            vSearchBarView.setVisibility(View.VISIBLE);
            vActionBarView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInitComplete() {
        super.onInitComplete();
        dispatchEvent();
    }

    @Override
    protected void flushOrLoad(boolean isGetMore) {
        Log.i(TAG, "flushOrLoad: isGetMore:" + isGetMore);
        // Uses the text shown in the search box at call time as the filter; isGetMore is passed
        // through.
        mUnionHospitalPresenter.getUnionHospitalList(isGetMore, vSearchView.getText().toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程订阅医院列表更新事件
    public void updateHosListEvent(ByhCommEvent.UpdateHosListEvent updateHosListEvent) {
        String code = updateHosListEvent.getCode();
        String cityName = updateHosListEvent.getCityName();
        Log.i(TAG, "updateHosListEvent: code:" + code + ", cityName:" + cityName);
        vSearchView.setText(cityName);
        mAreaCode = code;
        flushOrLoad(false);
    }

    private void dispatchEvent() {

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from mAdapter's data, so the cast expects every entry to be a
            // UnionHospitalEntity.
            UnionHospitalEntity hospitalEntity = (UnionHospitalEntity) mAdapter.getData().get(position);
            int id = hospitalEntity.getHospitalId();
            Bundle bundle = new Bundle();
            bundle.putInt("hospitalId", id);
            bundle.putString("hospitalName",hospitalEntity.getHospitalName());
            // The result carries hospitalId as an int and hospitalName; openCode is put into the
            // same bundle after this call.
            setFragmentResult(REQUEST_HOSPITAL_CODE, bundle);
            String appCode = VertifyDataUtil.getInstance(getMContext()).getOpenCode();
            bundle.putString("openCode", appCode);
            // In hidden-bar mode the fragment stays on screen after a pick; otherwise
            // finishCurrentView() pops it.
            if(isHideSearchBar){
                // 不返回上一页
            }else{
                finishCurrentView();
            }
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
                // Search edits are ignored entirely while the bar is hidden.
                if (isHideSearchBar) {
                    return;
                }
                Log.i(TAG, "afterTextChanged:================");
                // Same request as flushOrLoad(false), without its log line.
                mUnionHospitalPresenter.getUnionHospitalList(false, vSearchView.getText().toString());
            }
        });
    }

    /**
     * Backing list handed to the adapter; it starts empty.
     */
    private ArrayList<UnionHospitalEntity> datas = new ArrayList<>();

    @Override
    protected BaseQuickAdapter<UnionHospitalEntity, ? extends BaseViewHolder> getBaseQuickAdapter() {
        return new UnionHosListAdapter(datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_sample_hospital_list;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // Removes only this fragment from the stack and leaves the hosting activity open.
        pop();
    }

}
