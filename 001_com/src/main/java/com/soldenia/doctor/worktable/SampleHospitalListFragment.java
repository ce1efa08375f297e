/*
 * Lists hospitals for one area code, with paging and a text search, and reports the chosen
 * hospital to the rest of the app. newInstance stores the area code and a hide-search flag in the
 * arguments; init reads them, and onInitComplete attaches the item-click and search listeners.
 * Each load and each search edit asks the presenter for the list with the current search text and
 * area code. With the search bar hidden, search edits are ignored and picking a hospital keeps the
 * screen open; otherwise a pick pops back.
 */
package com.soldenia.doctor.worktable;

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
import com.soldenia.common.byh.entity.v2.HospitalEntityV2;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.doctor.worktable.adapter.v2.BHSampleHospitalListAdapter;
import com.soldenia.doctor.worktable.presenter.ISampleHospitalListPresenter;
import com.soldenia.doctor.worktable.presenter.impl2.BHSampleHospitalListPresenter;
import com.soldenia.doctor.worktable.view.ISampleHospitalListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 选择医院
 */
public class SampleHospitalListFragment extends BaseFlushMoreFragment<HospitalEntityV2> implements IToolView, ISampleHospitalListView<HospitalEntityV2> {

    private static final String TAG = "SampleHospitalListFragm";
    /**
     * Request code sent with the chosen hospital through setFragmentResult.
     */
    private static final int REQUEST_HOSPITAL_CODE = 3;
    @BindView(R2.id.vSearchView)
    EditText vSearchView;
    @BindView(R2.id.search_layout)
    View vSearchBarView;
    @BindView(R2.id.linearLayout)
    View vActionBarView;

    /**
     * Per instance, read from the arguments that newInstance sets.
     */
    private boolean isHideSearchBar = false;
    private String mAreaCode = "";
    private ISampleHospitalListPresenter mSampleHospitalListPresenter = new BHSampleHospitalListPresenter(this);


    public static SampleHospitalListFragment newInstance(String cityCode, boolean isHideSearchBar) {
        Bundle args = new Bundle();
        args.putString("areaCode", cityCode);
        args.putBoolean("isHideSearchBar", isHideSearchBar);
        SampleHospitalListFragment fragment = new SampleHospitalListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        super.init();
        // getArguments() is non-null only when the fragment is built through newInstance.
        mAreaCode = getArguments().getString("areaCode");
        isHideSearchBar = getArguments().getBoolean("isHideSearchBar", false);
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
    protected void flushOrLoad(boolean isMore) {
        Log.i(TAG, "flushOrLoad: isGetMore:" + isMore);
        // Passes isMore on to the presenter together with the current search text and area code.
        mSampleHospitalListPresenter.getHospitalList(
                isMore, vSearchView.getText().toString(), mAreaCode);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_sample_hospital_list;
    }

    @Override
    protected BaseQuickAdapter<HospitalEntityV2, ? extends BaseViewHolder> getBaseQuickAdapter() {
        return new BHSampleHospitalListAdapter(null);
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


    /**
     * Runs on the main thread when an area-change event is posted. The area's name replaces the
     * search text, and the list is reloaded with isMore false and the new code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHosListEvent(ByhCommEvent.UpdateHosListEvent event) {
        String code = event.getCode();
        String cityName = event.getCityName();
        Log.i(TAG, "updateHosListEvent: code:" + code + ", cityName:" + cityName);
        // setText also fires the search watcher, which queries with the new area code unless
        // the search bar is hidden. The reload below then uses the new code.
        mAreaCode = code;
        vSearchView.setText(cityName);
        flushOrLoad(false);
    }

    private void dispatchEvent() {
        // On a pick, the hospital id is parsed as an int, so a non-numeric id throws
        // NumberFormatException. The id and name go back as a fragment result under code 3, and
        // openCode is put into the same bundle afterwards. An event carrying the item and the
        // current area code is posted on the default EventBus before the screen may close.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HospitalEntityV2 item = (HospitalEntityV2) mAdapter.getData().get(position);
            int hosId = Integer.parseInt(item.getHospitalId());
            Bundle bundle = new Bundle();
            bundle.putInt("hospitalId", hosId);
            bundle.putString("hospitalName", item.getHospitalName());
            setFragmentResult(REQUEST_HOSPITAL_CODE, bundle);

            bundle.putString("openCode", item.getAppCode());

            EventBus.getDefault().post(new ByhCommEvent.HosEntityEvent(item, mAreaCode));
            if (!isHideSearchBar) {
                finishCurrentView();
            }

        });

        vSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In hidden-search mode, text changes, including those made by updateHosListEvent,
                // do not trigger a query.
                if (isHideSearchBar) {
                    return;
                }
                Log.i(TAG, "afterTextChanged:================");
                // Every edit queries again with isMore false, using the full current text and area
                // code.
                mSampleHospitalListPresenter.getHospitalList(
                        false, vSearchView.getText().toString(), mAreaCode);
            }
        });

    }

}
