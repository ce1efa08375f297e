/*
 * Shows the doctor's workbench: a three-column grid of feature tiles and five order counters. init
 * sets up the toolbar and grid and wires tile clicks through dispatchEvent. Each time the fragment
 * becomes visible, the presenter is asked for the counts and returns them through
 * bindConsulationCountInfo. Every tile action is handed to MineClickItemDispatch.dispatchStatus,
 * and several tiles write the static ByConstant.APPLY_CHANNEL before opening a screen.
 * mUpdateVerStatus is filled by the companion ARouter injector and must be set before tile 3 or 8
 * is tapped.
 */
package com.soldenia.doctor.worktable.fragment.v2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.event.VerClickItemDispatch;
import com.soldenia.common.byh.global.ByConstant;
import com.soldenia.common.byh.service.IMeetingService;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.common.byh.widget.MeetingBottomDialog;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.R2;
import com.soldenia.doctor.worktable.activity.FamousExpertActivity;
import com.soldenia.doctor.worktable.activity.OrderListActivity;
import com.soldenia.doctor.worktable.activity.QuickAllocationActivity;
import com.soldenia.doctor.worktable.activity.UnionExpertActivity;
import com.soldenia.doctor.worktable.adapter.v2.WorktableAdapterV2;
import com.soldenia.doctor.worktable.entity.v2.WorktableItemV2;
import com.soldenia.doctor.worktable.event.MineClickItemDispatch;
import com.soldenia.doctor.worktable.presenter.IBHWorktablePresenter;
import com.soldenia.doctor.worktable.presenter.impl2.BHWorktablePresenter;
import com.soldenia.doctor.worktable.util.SkipUtil;
import com.soldenia.doctor.worktable.view.IConsulationInfoView;
import com.soldenia.doctor.worktable.widget.BottomSelectOrderModeDialog;
import com.soldenia.doctor.worktable.widget.RmtClinicSelBtmDialog;

import org.jetbrains.annotations.NotNull;

/**
 * 工作台V2
 */
@Route(path = "/worktablev2/worktable_fragment_v2")
public class WorktableFragmentV2 extends BaseFragment implements IToolView, IConsulationInfoView {
    @BindView(R2.id.vRecyclerView)
    RecyclerView vRecyclerView;
    @BindView(R2.id.vWaitCount)
    TextView vWaitCount;
    @BindView(R2.id.vCount)
    TextView vCount;
    @BindView(R2.id.vOnlineOrderCount)
    TextView vOnlineOrderCount;
    @BindView(R2.id.vRemoteOrderCount)
    TextView vRemoteOrderCount;
    @BindView(R2.id.vServiceOrderCount)
    TextView vServiceOrderCount;



    WorktableAdapterV2 mAdapter = new WorktableAdapterV2();
    /**
     * Holds this fragment as its view; count results come back through bindConsulationCountInfo.
     */
    IBHWorktablePresenter mWorktablePresenter = new BHWorktablePresenter(this);

    /**
     * Runs on every return to visibility, so the counters are fetched again each time rather than
     * only once.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //一进来就刷新一次会诊信息
        mWorktablePresenter.getConsulationInfo();
    }

    /**
     * Registers one dispatcher against the context, then routes each tile tap by the tapped item's
     * type. Each branch passes its action to dispatchStatus(true, ...) as a callback instead of
     * running it directly. Item types with no matching case do nothing.
     */
    private void dispatchEvent() {
        //服务集成审核进行的分发器
        VerClickItemDispatch mineClickItemDispatch = new MineClickItemDispatch();
        //注册到context中
        mineClickItemDispatch.registerDispatch(getContext());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WorktableItemV2 item = (WorktableItemV2) adapter.getData().get(position);
            int itemType = item.getItemType();
            switch (itemType) {
                case 2://诊源管理
                    mineClickItemDispatch.dispatchStatus(true, () -> {
                        SkipUtil.skipActivity(getActivity(), OrderListActivity.class);
                    });
                    break;
                case 3://发起会诊
                    // Calls the injected mUpdateVerStatus before the dispatcher is consulted, so
                    // that field must already be set when this tile is tapped.
                    mUpdateVerStatus.changeConsuStatus(getContext(), 4626);
                    mineClickItemDispatch.dispatchStatus(true, () -> {
                        BottomSelectOrderModeDialog bottomSelectOrderModeDialog = new BottomSelectOrderModeDialog(mContext);
                        bottomSelectOrderModeDialog.show();
                        // Maps the dialog's chosen type to a channel and a screen: 10 sets channel
                        // 10 and opens UnionExpertActivity, 20 sets 20 and opens
                        // FamousExpertActivity, and 30 sets 30 and opens QuickAllocationActivity.
                        // The channel is written before navigation, and the dialog is dismissed
                        // only for these three types.
                        bottomSelectOrderModeDialog.setCallBack((type) -> {
                            switch (type) {
                                case 10:
                                    ByConstant.APPLY_CHANNEL = 10;
                                    SkipUtil.skipActivity(getActivity(), UnionExpertActivity.class);
                                    bottomSelectOrderModeDialog.dismiss();
                                    break;
                                case 20:
                                    ByConstant.APPLY_CHANNEL = 20;
                                    SkipUtil.skipActivity(getActivity(), FamousExpertActivity.class);
                                    bottomSelectOrderModeDialog.dismiss();
                                    break;
                                case 30:
                                    ByConstant.APPLY_CHANNEL = 30;
                                    SkipUtil.skipActivity(getActivity(), QuickAllocationActivity.class);
                                    bottomSelectOrderModeDialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        });

                    });
                    break;
                case 1://会诊列表
                    mineClickItemDispatch.dispatchStatus(true, () -> {
                        ARouter.getInstance().build("/hx/advisory_record").navigation();
                    });
                    break;
                case 4://通讯录
                    mineClickItemDispatch.dispatchStatus(true, () -> {
                        ARouter.getInstance().build("/hx/reactnative").withString("path", "/contact/list").navigation();
                    });
                    break;
                case 6://发起会议
                    mineClickItemDispatch.dispatchStatus(true, () -> {
                        // Checks the meeting service on every tap. If the service is missing or
                        // not yet initialized, the user gets a retry toast instead of the dialog.
                        if (meetingIsInit()) {
                            // The dialog's host and join buttons each navigate to their own
                            // meeting route.
                            MeetingBottomDialog meetingBottomDialog = new MeetingBottomDialog(mContext);
                            meetingBottomDialog.setListener(new MeetingBottomDialog.BottomDialogOnClickListener() {

                                @Override
                                public void host() {
                                    ARouter.getInstance().build("/meeting_host_activity/host").navigation();
                                }

                                @Override
                                public void join() {
                                    ARouter.getInstance().build("/meeting_JOIN_activity/host").navigation();
                                }
                            });
                            meetingBottomDialog.show();
                        } else {
                            ToastUtils.showShort("正在初始化，请稍后再试");
                        }
                    });

                    break;
                case 7://开处方
                    mineClickItemDispatch.dispatchStatus(true, () -> {
                        // Opens the same /hx/reactnative route as the address-book tile; only the
                        // path extra differs, so that string alone chooses the page.
                        ARouter.getInstance().build("/hx/reactnative").withString("path", "/prescribing/list").navigation();
                    });
                    break;
                case 8://远程门诊
                    mUpdateVerStatus.changeConsuStatus(getContext(), 4627);
                    mineClickItemDispatch.dispatchStatus(true, new VerClickItemDispatch.OnVerItemClickListener() {
                        @Override
                        public void onItemClickOk() {
                            RmtClinicSelBtmDialog bottomSelectOrderModeDialog = new RmtClinicSelBtmDialog(mContext);
                            bottomSelectOrderModeDialog.show();
                            // Uses the same type codes as the consultation dialog but different
                            // channels: type 10 sets channel 40 with UnionExpertActivity, and type
                            // 30 sets 50 with QuickAllocationActivity. Any other type, including
                            // 20, leaves the dialog open.
                            bottomSelectOrderModeDialog.setCallBack((type) -> {
                                switch (type) {
                                    case 10:
                                        ByConstant.APPLY_CHANNEL = 40;
                                        SkipUtil.skipActivity(getActivity(), UnionExpertActivity.class);
                                        bottomSelectOrderModeDialog.dismiss();
                                        break;
                                    case 30:
                                        ByConstant.APPLY_CHANNEL = 50;
                                        SkipUtil.skipActivity(getActivity(), QuickAllocationActivity.class);
                                        bottomSelectOrderModeDialog.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            });
                        }
                    });

                    break;
                case 5://会诊报告集合
                    // Looks up the status service by its route path on each tap instead of using
                    // the injected field.
                    IUpdateVerStatus updateVerStatus = (IUpdateVerStatus) ARouter.getInstance().build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
                    updateVerStatus.changeConsuStatus(mContext, 4626);

                    mineClickItemDispatch.dispatchStatus(true, () -> {
                        ARouter.getInstance().build("/consulation/consulation_report_list").navigation();
                    });
                    break;
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_worktable;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        _mActivity.finish();
    }

    /**
     * Assigned by WorktableFragmentV2$$ARouter$$Autowired.inject and stays null until that runs.
     */
    @Autowired
    IUpdateVerStatus mUpdateVerStatus;

    //判断会议服务是否已经初始化
    private boolean meetingIsInit() {
        // A null lookup is treated the same as a service that has not finished initializing.
        IMeetingService meetingService = (IMeetingService) ARouter.getInstance().build("/meeting_service/meeting_service").navigation();
        if (meetingService == null) {
            return false;
        }
        return meetingService.meetingIsInit();
    }


    /**
     * Each count is joined with an empty string so that setText receives a CharSequence. Passing
     * the int directly would make TextView treat it as a string resource ID.
     */
    @Override
    public void bindConsulationCountInfo(int toDealCount, int finishCount, int netinquiry, int consultation, int serverPkg) {
        vWaitCount.setText(toDealCount + "");
        vCount.setText(finishCount + "");
        vOnlineOrderCount.setText(netinquiry + "");
        vRemoteOrderCount.setText(consultation + "");
        vServiceOrderCount.setText(serverPkg + "");
    }

    @Override
    public void init() {
        vToolTitleTextView.setText("工作台");
        vToolLeftImage.setVisibility(View.GONE);
        // Tiles are laid out three per row; dispatchEvent then attaches the click listener to this
        // same adapter instance.
        vRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        vRecyclerView.setAdapter(mAdapter);
        dispatchEvent();
    }
}
