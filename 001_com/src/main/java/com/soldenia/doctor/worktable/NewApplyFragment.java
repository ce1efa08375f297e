/*
 * Shows a paged list of new apply orders with pull-to-refresh and load-more, where the user can
 * open a row's case record or pick one row and confirm it. Each action goes through the presenter,
 * which answers through success or toPatientDetail. mOrderItemEntity holds the single picked row
 * and is shared by the row click handler and the title bar's right button. The listeners are
 * attached only in onInitComplete, once the base setup step has run.
 */
package com.soldenia.doctor.worktable;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.base.ByBaseStateTitleFlushMoreFragment;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.doctor.worktable.adapter.v2.NewOrderApplyAdapterV2;
import com.soldenia.doctor.worktable.presenter.IPatientNewApplyPresenter;
import com.soldenia.doctor.worktable.presenter.impl.PatientNewApplyPresenter;
import com.soldenia.doctor.worktable.view.IPatientNewApplyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

// 新申请
public class NewApplyFragment extends ByBaseStateTitleFlushMoreFragment<OrderItemEntity> implements IToolView, IPatientNewApplyListView<OrderItemEntity> {

    @BindView(R.id.vRecyclerView)
    RecyclerView vRecyclerView;
    @BindView(R.id.vRefreshLayout)
    SmartRefreshLayout vRefreshLayout;


    private OrderItemEntity mOrderItemEntity;
    private IPatientNewApplyPresenter mPatientNewApplyPresenter;
    private PatientDetailEntity mPatientDetailEntity;


    public NewApplyFragment() {
        // The presenter is built in the constructor with this fragment as its view, so it exists
        // before any init callback calls it.
        mPatientNewApplyPresenter = new PatientNewApplyPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        // The right text button is shown in white with the finish label and acts as the confirm
        // action for the picked row.
        vToolTitleTextView.setText(getContext().getResources().getString(R.string.new_apply_title));
        vRightTextView.setText(getContext().getResources().getString(R.string.btn_finish_tip));
        vRightTextView.setTextColor(Color.WHITE);
        vRightTextView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onInitComplete() {
        super.onInitComplete();
        dispatchEvent();
    }

    protected void flushOrLoad(boolean isLoadMore) {
        // The flag goes straight to the presenter: the refresh listener passes false and the
        // load-more listener passes true.
        mPatientNewApplyPresenter.getPatientNewApplyList(isLoadMore);
    }


    private void dispatchEvent() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.vLookCase) { //查看病历
                // Opening the case passes true, while both selection paths pass false.
                mPatientNewApplyPresenter.getPatientDetail(mAdapter.getData().get(position).getOrderViewId(), true);
            } else if (viewId == R.id.vSelect) {
                // For a CheckBox, a view that is not in the selected state picks the tapped row,
                // and a selected one clears the choice. Any other view type always picks the row.
                if (view instanceof CheckBox) {
                    if (!view.isSelected()) {
                        mOrderItemEntity = mAdapter.getData().get(position);
                    } else {
                        mOrderItemEntity = null;
                    }

                } else {
                    mOrderItemEntity = mAdapter.getData().get(position);
                }
                // The choice can only be null here through the CheckBox clearing path; then a
                // toast is shown and no request is made.
                if (mOrderItemEntity == null) {
                    ToastUtils.showShort(getContext().getResources().getString(R.string.at_least_select));
                    return;
                }
                // Picking a row requests its detail at once, the same request the finish button
                // makes.
                mPatientNewApplyPresenter.getPatientDetail(mOrderItemEntity.getOrderViewId(), false);
            }
        });
        vRefreshLayout.setOnRefreshListener(refreshlayout -> {
            mPatientNewApplyPresenter.getPatientNewApplyList(false);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            mPatientNewApplyPresenter.getPatientNewApplyList(true);
        }, vRecyclerView);
        vRightTextView.setOnClickListener(v -> {
            // The finish button depends on an earlier pick. If the user taps it without selecting
            // a row, they get a toast; after a pick, it repeats the detail request for that row.
            if (mOrderItemEntity == null) {
                ToastUtils.showShort(getContext().getResources().getString(R.string.at_least_select));
                return;
            }
            mPatientNewApplyPresenter.getPatientDetail(mOrderItemEntity.getOrderViewId(), false);

        });
    }

    protected BaseQuickAdapter<OrderItemEntity, ? extends BaseViewHolder> getBaseQuickAdapter() {
        // The adapter starts with no data; the presenter's list calls fill it.
        return new NewOrderApplyAdapterV2(null);
    }

    protected int getLayoutId() {
        return R.layout.by_fragment_order_apply_new_patient;
    }


    @NotNull
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    public void finishCurrentView() {
        pop();
    }

    @Override
    public void success(PatientDetailEntity patientDetailEntity) {
        // The parsed patient entity is posted before popping, so subscribers receive it while this
        // fragment is closing.
        EventBus.getDefault().post(patientDetailEntity.parsePatientEntity());
        finishCurrentView();
    }

    @Override
    public void toPatientDetail(PatientDetailEntity patientDetailEntity) {
        // The detail screen is opened with its bottom buttons hidden, and it is given the jump
        // type and the serialized entity through the route bundle.
        patientDetailEntity.setHideBottomButton(true);
        Bundle bundle = new Bundle();
        bundle.putInt("MSG_JUMP_TYPE", 5381);
        bundle.putSerializable("MSG_APPLY_DETAIL", patientDetailEntity);
        ARouter.getInstance().build("/patientdetail/patient_detail_activity").with(bundle).navigation();
    }


    public int showContentLayout() {
        return R.id.vRefreshLayout;
    }
}
