/*
 * Dashboard fragment, reachable through an ARouter path, that shows three of today's counts and a
 * set of entries that open other screens. init sets the title, hides the toolbar's left image and
 * wires the clicks. onInitComplete asks the work-table presenter for today's counts and the
 * hot-fix presenter to check for a patch. The presenter answers through fullWorkInfo and
 * fullSubscribeWorkInfo. A sticky UpdateDataEntity event, handled on the main thread, reloads the
 * two counts. Each entry subclasses VertifyClickListener and navigates in onClickOk. It opens
 * either an activity class through SkipUtil or an ARouter path.
 */
package com.soldenia.doctor.worktable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.UpdateDataEntity;
import com.soldenia.common.byh.event.VertifyClickListener;
import com.soldenia.common.byh.inter.INotifyEvent;
import com.soldenia.common.byh.present.IHotFixPresenter;
import com.soldenia.common.byh.present.impl.HotFixPresenter;
import com.soldenia.common.byh.view.ILiveView;
import com.soldenia.doctor.worktable.activity.FamousExpertActivity;
import com.soldenia.doctor.worktable.activity.OrderListActivity;
import com.soldenia.doctor.worktable.activity.QuickAllocationActivity;
import com.soldenia.doctor.worktable.activity.UnionExpertActivity;
import com.soldenia.doctor.worktable.presenter.IWorkTablePresenter;
import com.soldenia.doctor.worktable.presenter.impl.WorkTablePresenter;
import com.soldenia.doctor.worktable.util.SkipUtil;
import com.soldenia.doctor.worktable.view.IWorkTableView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * The route path lets other modules get this fragment through ARouter without a compile-time
 * reference.
 */
@Route(path = "/navworktable/WorkTableFragment")
public class  WorkTableFragment extends BaseFragment implements IToolView, IWorkTableView, ILiveView, INotifyEvent{
    @BindView(R2.id.vUnionExpert)
    LinearLayout vUnionExpert;
    @BindView(R2.id.vFamousExpert)
    LinearLayout vFamousExpert;
    @BindView(R2.id.vQuick)
    LinearLayout vQuick;
    @BindView(R2.id.account_manager_layout)
    LinearLayout vAccountManager;
    @BindView(R2.id.vPatientManager)
    LinearLayout vPatientManager;
    @BindView(R2.id.vConstarct)
    LinearLayout vConstarct;
    @BindView(R2.id.vOrderList)
    LinearLayout vOrderList;
    @BindView(R2.id.vConsulationReport)
    LinearLayout vConsulationReport;
    @BindView(R2.id.vTodayConsulation)
    TextView vTodayConsulation;
    @BindView(R2.id.vTodayOrder)
    TextView vTodayOrder;
    @BindView(R2.id.vTodayNewApply)
    TextView vTodayNewApply;
    @BindView(R2.id.vWorkManager)
    LinearLayout vWorkManager;

    /**
     * Built with this view at field initialisation, so count callbacks reach this fragment.
     */
    private IWorkTablePresenter mWorkTablePresenter = new WorkTablePresenter(this);
    /**
     * This presenter is built without a view; only checkPatch is called on it.
     */
    private IHotFixPresenter hotFixPresenter = new HotFixPresenter();

    @Override
    public void init() {
        vToolTitleTextView.setText("工作台");
        vToolLeftImage.setVisibility(View.GONE);
        dispatchEvent();
    }

    @Override
    public void onInitComplete() {

        // Data loads in onInitComplete rather than init, after the fragment reports it has
        // finished initialising.
        mWorkTablePresenter.getTodayWorkInfo();

        mWorkTablePresenter.getTodaySubscribeInfo();

        hotFixPresenter.checkPatch();
    }

    @Override
    public void fullWorkInfo(int mOrderGrabCount, int mNewOrderCount, int mMemberCount) {
        // Appending "" turns the int into text; setText with a bare int would treat it as a string
        // resource id.
        vTodayNewApply.setText(mOrderGrabCount+"");
        vTodayConsulation.setText(mMemberCount+"");
    }

    @Override
    public void fullSubscribeWorkInfo(Integer data) {
        // data is an Integer, so a null value shows the text "null".
        vTodayOrder.setText(data+"");
    }

    private void dispatchEvent() {

        // Each entry uses onClickOk, the hook that VertifyClickListener subclasses override,
        // instead of onClick.
        vUnionExpert.setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View v) {
                SkipUtil.skipActivity(getActivity(), UnionExpertActivity.class);
            }
        });
        vFamousExpert.setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View v) {
               SkipUtil.skipActivity(getActivity(), FamousExpertActivity.class);

            }
        });
        vQuick.setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View v) {
                SkipUtil.skipActivity(getActivity(), QuickAllocationActivity.class);
            }
        });
        vOrderList.setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View v) {
                SkipUtil.skipActivity(getActivity(), OrderListActivity.class);
            }
        });
        vConsulationReport.setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View v) {
                // Screens in other modules open by ARouter path, not by class reference.
                ARouter.getInstance().build("/consulation/consulation_report_list").navigation();
            }
        });

        vConstarct.setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View v) {
                // The target activity receives an int extra under the key MSG_JUMP_TYPE.
                ARouter.getInstance().
                        build("/byhim/notitle/FrameNotitleActivity")
                        .withInt("MSG_JUMP_TYPE",86402)
                        .navigation();
            }
        });

        vWorkManager.setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View v) {
                ARouter.getInstance().build("/acount/SchedulingManagerCountryActivity").navigation();
            }
        });

        vAccountManager.setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View v) {
                ARouter.getInstance().build("/acount/AccountManagerCountryActivity").navigation();
            }
        });

        vPatientManager.setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View v) {
                ARouter.getInstance().build("/patient/PatientsManagerCountryActivity").navigation();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_working;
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
     * Because the subscription is sticky, the last posted UpdateDataEntity is also delivered when
     * this fragment registers. The main thread mode keeps the refresh on the UI thread.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void injectUpdataEntity(UpdateDataEntity updateDataEntity){
        // This reloads the same two counts as onInitComplete but does not check for a patch again.
        mWorkTablePresenter.getTodayWorkInfo();

        mWorkTablePresenter.getTodaySubscribeInfo();
    }


}
