/*
 * Shows the logged-in doctor's profile header and a menu list, and routes each menu tap to another
 * page. init sets up the toolbar, attaches MineCenterAdapterV2 to the RecyclerView and calls
 * bindDataToViews, which fills the header from VertifyDataUtil or shows a not-logged-in message.
 * Two EventBus handlers either call bindDataToViews again or show a status message when user data
 * changes. Most menu entries and the toolbar right button pass their navigation to
 * MineClickItemDispatch.dispatchStatus as a callback, while contact, feedback and about navigate
 * at once. The two order entries also store a consult status through IUpdateVerStatus, which
 * ExpertListFragmentBH reads to choose its presenter.
 */
package com.soldenia.doctor.worktable.fragment.v2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldenia.common.Pretty;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.event.VerClickItemDispatch;
import com.soldenia.common.byh.event.VertifyClickListener;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.common.util.StringUtil;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.R2;
import com.soldenia.doctor.worktable.activity.OrderListActivity;
import com.soldenia.doctor.worktable.adapter.v2.MineCenterAdapterV2;
import com.soldenia.doctor.worktable.entity.v2.MineCenterItemV2;
import com.soldenia.doctor.worktable.event.MineClickItemDispatch;
import com.soldenia.doctor.worktable.event.WorkTabEvent;
import com.soldenia.doctor.worktable.util.SkipUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Route(path = "/mincenter/minecenter_fragment_v2")
public class MineCenterFragmentV2 extends BaseFragment implements IToolView, BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = "MineCenterFragmentV2";

    @BindView(R2.id.vHeadView)
    ImageView vHeadShotImg;
    @BindView(R2.id.vDocName)
    TextView vDocName;
    @BindView(R2.id.vDocLevel)
    TextView vDocLevel;
    @BindView(R2.id.vHospitalName)
    TextView vHospitalName;
    @BindView(R2.id.vHospitalDep)
    TextView vHospitalDep;
    @BindView(R2.id.ic_ver_flag)
    ImageView vIconVerFlagView;

    @BindView(R2.id.vRecyclerView)
    RecyclerView vRecyclerView;

    /**
     * Created with the fragment; onItemClick switches on the item type of its entries.
     */
    BaseQuickAdapter mAdapter = new MineCenterAdapterV2();
    /**
     * Created in init, so the toolbar listener and onItemClick depend on init having run.
     */
    private VerClickItemDispatch mineClickItemDispatch;

    /**
     * Filled by MineCenterFragmentV2$$ARouter$$Autowired.inject; cases 2 and 11 of onItemClick use
     * it without a null check.
     */
    @Autowired
    IUpdateVerStatus mUpdateVerStatus;

    @Override
    public void init() {
        mineClickItemDispatch = new MineClickItemDispatch();
        // The dispatcher is registered with the context before the listeners that call
        // dispatchStatus are attached.
        mineClickItemDispatch.registerDispatch(getContext());
        vToolLeftImage.setVisibility(View.GONE);
        vToolTitleTextView.setText("我的");
        vToolRightView.setImageResource(R.drawable.wktab_ic_erweima);
        vToolRightView.setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View v) {
                // The business card sharing route is passed as a callback, so dispatchStatus
                // decides whether it opens.
                mineClickItemDispatch.dispatchStatus(true, () -> {
                    ARouter.getInstance().build("/minecard/BusinessCardSharingActivity").navigation();
                });
            }
        });
        // The layout manager and the item listener are set before the adapter is attached, and the
        // header is bound last, once every view is in place.
        vRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setOnItemClickListener(this);
        vRecyclerView.setAdapter(mAdapter);
        bindDataToViews();
    }

    private void bindDataToViews() {
        // The verified flag is set from the account status first; when the user is not logged in,
        // loginErrDesc below hides it again whatever the status.
        int status = VertifyDataUtil.getInstance(getContext()).getAcountStatus();
        if (status == 5) { //审核通过为5
            vIconVerFlagView.setVisibility(View.VISIBLE);
        } else {
            vIconVerFlagView.setVisibility(View.GONE);
        }

        if (VertifyDataUtil.getInstance(getContext()).hasLogin()) {
            // Restores the level and department views that loginErrDesc may have hidden during an
            // earlier bind.
            loginOkVisible();
            ExpertInfoEntity.UserInfoVOBean userInfoVOBean = VertifyDataUtil.getInstance(getContext()).getUserInfo();
            // Without stored user info the method stops after making those views visible, so they
            // keep whatever text they had before.
            if (userInfoVOBean == null) return;
            // The default header drawable serves as placeholder and error image, and Glide's
            // RoundedCorners(4) rounds the center-cropped photo with a radius of 4 px.
            Pretty.create().loadImage(userInfoVOBean.getHeadPortrait()).placeholder(R.drawable.ic_byh_comm_header)
                    .err(R.drawable.ic_byh_comm_header)
                    .centerCrop()
                    .transform(new RoundedCorners(4))
                    .into(vHeadShotImg);

            Log.i(TAG, "bindDataToViews: name:" + userInfoVOBean.getName());
            Log.i(TAG, "bindDataToViews: profess:" + userInfoVOBean.getProfession());
            Log.i(TAG, "bindDataToViews: getHosName:" + userInfoVOBean.getHospitalName());
            Log.i(TAG, "bindDataToViews: hosDep:" + userInfoVOBean.getHospitalDeptName());

            vDocName.setText(userInfoVOBean.getName());
            vDocLevel.setText(userInfoVOBean.getProfession());
            vHospitalName.setText(userInfoVOBean.getHospitalName());
            // Only the department name goes through StringUtil.changeSubText, with 12, before it
            // is shown.
            String hosDeptName = StringUtil.changeSubText(userInfoVOBean.getHospitalDeptName(), 12);
            vHospitalDep.setText(hosDeptName);

        } else {
            loginErrDesc("未登录", "登录后可以体验更多服务");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void receiveJobTitle(WorkTabEvent.UpdateUserInfo updateUserInfo) {
        bindDataToViews();
    }

    @OnClick(R2.id.card_view)
    public void clickHeaderView() {
        if (VertifyDataUtil.getInstance(getContext()).hasLogin()) {
            ARouter.getInstance().build("/mineperson/PersonalInformationActivity").navigation();
        } else {
            ARouter.getInstance().build("/verification/LoginActivity").navigation();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_mine_center;
    }

    @NotNull
    @Override
    public View getVToolView() {
        // Looks up vToolBar in rootView, so it works only after the layout from getLayoutId has
        // been inflated.
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {

    }

    /**
     * 状态改变事件
     *
     * @param updatePersonalCenter
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void updatePersonInfoEvent(ByhCommEvent.UpdatePersonalCenter updatePersonalCenter) {
        // Only 4097 rebinds from stored data; the other two known statuses put a message in the
        // name field through loginErrDesc, and unknown statuses change nothing.
        switch (updatePersonalCenter.getStatus()) {
            case 4098:
                //数据有问题
                loginErrDesc("未获取到个人信息", "");
                Log.i(TAG, "updatePersonInfoEvent: REQUESTINTG_ERROR");
                break;
            case 4097:
                Log.i(TAG, "updatePersonInfoEvent: REQUESTINTG_SUCCESS");
                bindDataToViews();
                break;
            case 4096:
                //数据加载中
                loginErrDesc("正在拉取个人信息", "");
                Log.i(TAG, "updatePersonInfoEvent: REQUESTINTG_STATUS");
                break;
            default:
                break;
        }
    }

    /**
     * Reuses the name and hospital TextViews for a message and a subline, and hides the level,
     * department and verified flag. loginOkVisible undoes only the first two; the flag follows the
     * account status in bindDataToViews.
     */
    private void loginErrDesc(String desc, String subDesc) {
        vDocName.setText(desc);
        vDocLevel.setVisibility(View.GONE);
        vHospitalName.setText(subDesc);
        vHospitalDep.setVisibility(View.GONE);
        vIconVerFlagView.setVisibility(View.GONE);
    }

    private void loginOkVisible() {
        vDocLevel.setVisibility(View.VISIBLE);
        vHospitalDep.setVisibility(View.VISIBLE);
    }


    /**
     * RecycleView 点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item is cast to MineCenterItemV2, so the adapter must hold only that type.
        // Item types without a case, such as 8, do nothing.
        MineCenterItemV2 mineCenterItemEntity = (MineCenterItemV2) adapter.getItem(position);
        switch (mineCenterItemEntity.getItemType()) {
            case 1: {
                mineClickItemDispatch.dispatchStatus(true, () -> {
                    ARouter.getInstance().build("/hx/reactnative").withString("path","/my/record/list").navigation();
                });
                break;
            }
            case 2:{
                // The status is stored before dispatchStatus is called, so it changes even if the
                // order list never opens. Storing 4626 here, or 4627 in case 11, makes
                // ExpertListFragmentBH choose ExpertListPresenter or ClcExpertListPresent.
                mUpdateVerStatus.changeConsuStatus(getContext(), 4626);
                mineClickItemDispatch.dispatchStatus(true, () -> {

                    SkipUtil.skipActivity(getActivity(), OrderListActivity.class);
                });
                break;
            }
            case 3: {
                mineClickItemDispatch.dispatchStatus(true, () -> {
                    ARouter.getInstance().build("/hx/reactnative").withString("path","/my/serviceorder/list").navigation();
                });
                break;
            }
            case 4:
                mineClickItemDispatch.dispatchStatus(true, () -> {
                    ARouter.getInstance().build("/acount/AccountManagerCountryActivity").navigation();
                });
                break;
            case 5: {
                mineClickItemDispatch.dispatchStatus(true, () -> {
                    Bundle bundle = new Bundle();
                    // The login info is read when the callback runs; if it is missing, a long
                    // toast is shown and no page opens.
                    LoginSuccess.DoctorLoginInfoBean doctorLoginInfoBean = VertifyDataUtil.getInstance(getActivity().getBaseContext()).getDoctorLoginInfo();
                    if (doctorLoginInfoBean != null) {
                        bundle.putString("organId", doctorLoginInfoBean.getOrganId());
                        ARouter.getInstance().build("/hx/reactnative").withString("path", "/my/station/overview").withBundle("params", bundle).navigation();
                    } else {
                        ToastUtils.showLong("用户信息未获取到");
                    }
                });
                break;
            }
            case 6: {
                // Contact, feedback and about open directly, without going through dispatchStatus.
                ARouter.getInstance().build("/minecontact/ContactUsActivity").navigation();
                break;
            }
            case 7: {
                ARouter.getInstance().build("/minefeedback/FeedbackInfoActivity").navigation();
                break;
            }
            case 9: {
                ARouter.getInstance().build("/seting/AboutActivity").navigation();
                break;
            }
            case 10: {
                mineClickItemDispatch.dispatchStatus(true, () -> {
                    ARouter.getInstance().build("/hx/reactnative").withString("path","/my/service/list").navigation();
                });
                break;
            }
            case 11: {
                mUpdateVerStatus.changeConsuStatus(getContext(), 4627);
                mineClickItemDispatch.dispatchStatus(true, () -> {
                    SkipUtil.skipActivity(getActivity(), OrderListActivity.class);
                });
                break;
            }
        }
    }
}
