/*
 * Shows a searchable, pageable list of a doctor's patients and opens a patient's detail page on
 * tap. Data is loaded through DoctorManagerPatientsInfoPresenter, which reports back to this
 * fragment. Refresh and load-more reach it from the base class through flushOrLoad. Each edit of
 * the search box sends a fresh first-page request. The current search text is kept in mSearchKey,
 * so later page requests use the same filter.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.base.ByBaseStateTitleFlushMoreFragment;
import com.soldenia.doctor.worktable.adapter.DoctorManagerPatientsInfoAdapter;
import com.soldenia.doctor.worktable.entity.DoctorManagerPatientsInfoDataEntity;
import com.soldenia.doctor.worktable.presenter.impl.DoctorManagerPatientsInfoPresenter;
import com.soldenia.doctor.worktable.view.IDoctorManagerPatientsInfoView;

import java.util.ArrayList;
import java.util.Objects;

public class PatientsManagerFragment extends ByBaseStateTitleFlushMoreFragment<DoctorManagerPatientsInfoDataEntity.PageDataBean> implements IToolView, IDoctorManagerPatientsInfoView<DoctorManagerPatientsInfoDataEntity.PageDataBean> {
    /**
     * Built with this fragment as its view, so the presenter's results come back to this
     * fragment's callbacks.
     */
    private DoctorManagerPatientsInfoPresenter mDoctorManagerPatientsInfoPresenter = new DoctorManagerPatientsInfoPresenter(this);
    private DoctorManagerPatientsInfoAdapter mAdapter = new DoctorManagerPatientsInfoAdapter(new ArrayList<>());
    /**
     * Starts empty, so the first load is unfiltered. The text watcher and flushOrLoad both read
     * and write it.
     */
    private String mSearchKey = "";



    @Override
    public void init() {
        super.init();
        vToolTitleTextView.setText("患者管理");
        vSearchView.setHint("搜索患者姓名");
    }

    /**
     * PatientsManagerFragment_ViewBinding fills this in. It is null before binding and after
     * unbind, and init and onInitComplete dereference it, so binding has to run before them.
     */
    @BindView(R2.id.vSearchView)
    EditText vSearchView;

    @Override
    public void onInitComplete() {
        super.onInitComplete();
        vSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including deletions, so clearing the box requests the
                // unfiltered list again. The first argument false matches the refresh case of
                // flushOrLoad.
                mSearchKey = s.toString();
                mDoctorManagerPatientsInfoPresenter.sendDoctorManagerPatientsInfo(
                        false, mSearchKey, true);
            }
        });
        mAdapter.setListener(item -> {
            PatientsDetailsFragment pDFragment = new PatientsDetailsFragment();
            DoctorManagerPatientsInfoDataEntity.PageDataBean pageDataBean = item;
            Bundle bundle=new Bundle();
            // The tapped entry is passed whole, as a Serializable under the key pageDataBean. The
            // detail fragment has to use this key to read it.
            bundle.putSerializable("pageDataBean",pageDataBean);
            pDFragment.setArguments(bundle);
            start(pDFragment);
        });
        setListener();
    }
    //输入框
    private void setListener() {
        vSearchView.setOnEditorActionListener((v, actionId, event) -> {
            // Consumes an Enter key event so no editor action runs. Actions that arrive with a
            // null event fall through and return false.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
            return false;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_patients_manager;
    }

    @Override
    protected BaseQuickAdapter<DoctorManagerPatientsInfoDataEntity.PageDataBean, ? extends BaseViewHolder> getBaseQuickAdapter() {
        return mAdapter;
    }



    @Override
    public void finishCurrentView() {
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    protected void flushOrLoad(boolean isGetMore) {
        // isGetMore is passed as both the first and the third argument, together with the current
        // search key, so a page request keeps the filter typed last.
        mDoctorManagerPatientsInfoPresenter.sendDoctorManagerPatientsInfo(isGetMore,mSearchKey,isGetMore);
    }
    @Override
    public void noData() {
        super.noData();
        ToastUtils.showShort(mContext.getResources().getString(R.string.no_more_data_tips));
        // Empties the shown list so rows from an earlier search don't stay visible after a query
        // with no results.
        mAdapter.setNewData(null);
    }
    @Override
    public int showContentLayout() {
        return R.id.expert_info;
    }

}
