/*
 * Lists standard second-level departments and returns the tapped one to another screen through
 * EventBus. init creates the presenter and the adapter, attaches the adapter to the RecyclerView,
 * then requests the list. The presenter answers through getStandardSecondDepartmentListSuccess,
 * which swaps the adapter's rows. A row tap posts SelectDepartmentInfo with the department's name
 * and its stdFirstDepId, then pops this screen.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.doctor.worktable.entity.StandardSecondDepartmentEntity;
import com.soldenia.doctor.worktable.event.WorkTabEvent;
import com.soldenia.doctor.worktable.presenter.IStandardSecondDepartmentListPresenter;
import com.soldenia.doctor.worktable.presenter.impl.StandardSecondDepartmentListPresenter;
import com.soldenia.doctor.worktable.view.IStandardSecondDepartmentListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class PracticeExperienceStandardSDepFragment extends BaseFragment implements IToolView, IStandardSecondDepartmentListView {

    /**
     * 标签
     */
    private static final String TAG = PracticeExperienceStandardSDepFragment.class.getSimpleName();

    /**
     * Filled by PracticeExperienceStandardSDepFragment_ViewBinding and cleared to null on unbind.
     */
    @BindView(R2.id.vRecyclerView)
    RecyclerView vRecyclerView;

    private IStandardSecondDepartmentListPresenter mStandardSecondDepartListPresenter;
    /**
     * 列表适配器
     */
    private DepartmentListAdapter mDepartmentListAdapter;

    /**
     * Last list from the presenter; it is null until the first success callback arrives.
     */
    private List<StandardSecondDepartmentEntity> mList;

    /**
     * Set only on a row tap and posted at once, so it always holds the last picked name.
     */
    private String mDepartmentNameStr;

    @Override
    public void init() {
        vToolTitleTextView.setText("科室名称");

        mStandardSecondDepartListPresenter = new StandardSecondDepartmentListPresenter(this);

        // The adapter is created and attached before the request below, so a callback always finds
        // it set.
        mDepartmentListAdapter = new DepartmentListAdapter(mList);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        vRecyclerView.setAdapter(mDepartmentListAdapter);
        mDepartmentListAdapter.notifyDataSetChanged();
        // The list is requested once on init with true; this screen has no search or reload path.
        mStandardSecondDepartListPresenter.getStandardSecondDepartmentList(true);

        addOnClickListener();
    }

    private void addOnClickListener() {
        // The name and stdFirstDepId both come from the same tapped entity. The event is posted
        // before pop, and the boxed Integer id is passed on as it is, null included.
        mDepartmentListAdapter.setOnItemClickListener((adapter, view, position) -> {
            StandardSecondDepartmentEntity item = (StandardSecondDepartmentEntity) adapter.getItem(position);

            mDepartmentNameStr = item.getName();
            Integer stdFirstDepId = item.getStdFirstDepId();
            EventBus.getDefault().post(new WorkTabEvent.SelectDepartmentInfo(mDepartmentNameStr, stdFirstDepId));
            pop();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_practice_experience_department;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // Pops without posting an event, so leaving through the toolbar returns no selection.
        pop();
    }

    /**
     * 获取科室标准名称数据
     * getStandardSecondDepartmentList
     *
     * @param practiceExperienceInfo
     */
    @Override
    public void getStandardSecondDepartmentListSuccess(List<StandardSecondDepartmentEntity> practiceExperienceInfo) {
        // The same list reference is kept and handed to the adapter, which replaces its rows and
        // redraws them all.
        this.mList = practiceExperienceInfo;
        mDepartmentListAdapter.setNewData(mList);
        mDepartmentListAdapter.notifyDataSetChanged();
    }

    /**
     * 列表适配器
     */
    public class DepartmentListAdapter extends BaseQuickAdapter<StandardSecondDepartmentEntity, DepartmentListAdapter.DepartmentListHolder> {

        public DepartmentListAdapter(@Nullable List data) {
            super(R.layout.worktab_by_item_select_hospital, data);
        }

        @Override
        protected void convert(DepartmentListHolder helper, StandardSecondDepartmentEntity item) {
            // Null items are skipped, leaving the row's text unchanged.
            if (item != null) {
                helper.vDepartmentNameTv.setText(item.getName());
            }
        }

        public class DepartmentListHolder extends BaseViewHolder {
            /**
             * 科室名称
             */
            TextView vDepartmentNameTv;

            /**
             * The TextView is looked up once per holder and cached for later binds.
             */
            public DepartmentListHolder(View view) {
                super(view);
                vDepartmentNameTv = (TextView) view.findViewById(R.id.hospital_name);
            }
        }
    }
}
