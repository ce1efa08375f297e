/*
 * Lists the hospitals of a medical union, with a search box that filters them. Each edit stores
 * the text in mSearchKey and reloads the first page. flushOrLoad also sends the current key, so
 * refresh and load-more keep the same filter. Tapping a hospital starts SelectExpertFragmentV2
 * with that hospital's id.
 */
package com.soldenia.doctor.worktable;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.base.ByBaseStateTitleFlushMoreFragment;
import com.soldenia.common.byh.entity.UnionHospitalEntity;
import com.soldenia.common.byh.widget.HorizonLineDecoration;
import com.soldenia.doctor.worktable.adapter.HospitalListAdapter;
import com.soldenia.doctor.worktable.fragment.v2.SelectExpertFragmentV2;
import com.soldenia.doctor.worktable.presenter.IUnionHospitalPresenter;
import com.soldenia.doctor.worktable.presenter.impl2.BHUnionHospitalPresenter;
import com.soldenia.doctor.worktable.view.IUnionHospitalView;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Description 选择医联体医院
 */
public class SelectHospitalFragment extends ByBaseStateTitleFlushMoreFragment<UnionHospitalEntity>
        implements IToolView, IUnionHospitalView<UnionHospitalEntity> {

    @BindView(R2.id.vSearchView)
    EditText vSearchView;


    /**
     * This list backs the adapter made in getBaseQuickAdapter.
     */
    private ArrayList<UnionHospitalEntity> datas = new ArrayList<>();
    private SelectExpertFragment mSelectExpertFragment;
    private IUnionHospitalPresenter mUnionHospitalPresenter = new BHUnionHospitalPresenter(this);
    /**
     * The search key starts empty and is replaced by the search box text on every edit.
     */
    private String mSearchKey = "";


    @Override
    public void onInitComplete() {
        super.onInitComplete();
        vToolTitleTextView.setText("选择医联体医院");
        vRecyclerView.addItemDecoration(new HorizonLineDecoration());
        dispatchEvent();

    }

    @Override
    protected void flushOrLoad(boolean isGetMore) {
        mUnionHospitalPresenter.getUnionHospitalList(isGetMore, mSearchKey);
    }

    private void dispatchEvent() {
        // The listener is set on the adapter held by the base class.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast assumes the item view's tag is a String hospital id; a tag of any other
            // type throws ClassCastException.
            mSelectExpertFragment = SelectExpertFragmentV2.newInstance((String) view.getTag());
            start(mSelectExpertFragment);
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
                // Every change reloads from the first page, including clearing the box, which
                // reloads with an empty key.
                mSearchKey = s.toString();
                mUnionHospitalPresenter.getUnionHospitalList(false, mSearchKey);

            }
        });
    }


    @Override
    protected BaseQuickAdapter<UnionHospitalEntity, ? extends BaseViewHolder> getBaseQuickAdapter() {
        // Returns a new adapter over datas on each call.
        return new HospitalListAdapter(datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_select_hospital;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolbar);
    }

    @Override
    public void finishCurrentView() {
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public int showContentLayout() {
        return R.id.vRefreshLayout;
    }

}
