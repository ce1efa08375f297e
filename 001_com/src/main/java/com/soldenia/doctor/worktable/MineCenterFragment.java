/*
 * Personal center page that shows the logged-in doctor's profile and account balance from locally
 * stored login data, and links to the other settings pages. init sets up the toolbar, then
 * initView binds the views, loads the stored data and attaches the click handlers, in that order.
 * The balance arrives asynchronously in getAccountSuccess, and mIsShowIncome decides whether it is
 * shown or masked. EventBus events for login, logout, profile updates and a sticky loading status
 * re-run getUserInfoDate or reset the page with initStatus.
 */
package com.soldenia.doctor.worktable;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.Pretty;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.event.VertifyClickListener;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.doctor.worktable.entity.v2.DocDetailEntity;
import com.soldenia.doctor.worktable.event.WorkTabEvent;
import com.soldenia.doctor.worktable.presenter.impl.AccountBalancePersenter;
import com.soldenia.doctor.worktable.view.IAccountBalanceView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * ARouter opens this fragment by this path.
 */
@Route(path = "/minecenter/MineCenterFragment")
public class MineCenterFragment extends BaseFragment implements IToolView,IAccountBalanceView {
    private ImageView vHeadShotImg;
    private TextView vDoctorNameTv;
    private LinearLayout vDoctorpPofessionalLl;
    private TextView vProfessionalTitlesTv;
    private ImageView vExpertsImg;
    private TextView vHospitalDeptTv;
    private TextView vIncomeTv;
    private ImageView vIsShowImg;
    private TextView vDynamicTv;

    /**
     * 账户余额
     */
    private AccountBalancePersenter mAccountBalancePresenter = new AccountBalancePersenter(this);

    /**
     * 判断是否显示金额,默认隐藏
     */
    private boolean mIsShowIncome = false;

    /**
     * 账户余额
     */
    private String mIncomeResult;

    /**
     * Set by MineCenterFragment$$ARouter$$Autowired.inject. It must be set before a profile update
     * event reaches receiveJobTitle.
     */
    @Autowired
    IUpdateVerStatus updateVerStatus;


    @Override
    public void init() {
        vToolLeftImage.setVisibility(View.GONE);
        vToolTitleTextView.setText(getContext().getResources().getString(R.string.mine_center_title));
        vToolRightView.setImageResource(R.drawable.wktab_ic_erweima);
        vToolRightView.setVisibility(View.VISIBLE);

        // The QR-code button opens the business card page through VertifyClickListener's
        // onClickOk.
        vToolRightView.setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View view) {
                ARouter.getInstance().build("/minecard/BusinessCardSharingActivity").navigation();
            }
        });
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_mine_center;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    /**
     * Left empty, so the toolbar's close action does not close this page.
     */
    @Override
    public void finishCurrentView() {
    }

    /**
     * The views must be bound before getUserInfoDate runs, because it writes to them at once.
     */
    private void initView() {
        vHeadShotImg = this.findViewById(rootView, R.id.head_shot_img);
        vDoctorNameTv = this.findViewById(rootView, R.id.textView);
        vDoctorpPofessionalLl = this.findViewById(rootView, R.id.pofessional_ll);
        vProfessionalTitlesTv = this.findViewById(rootView, R.id.textView2);
        vExpertsImg = this.findViewById(rootView, R.id.image_title);
        vHospitalDeptTv = this.findViewById(rootView, R.id.textView3);
        vIncomeTv = this.findViewById(rootView, R.id.textView6);
        vIsShowImg = this.findViewById(rootView, R.id.is_show_img);
        vDynamicTv = this.findViewById(rootView, R.id.textView8);
        getUserInfoDate();
        addOnClickListener();
    }

    /**
     * 获取本地登录后的数据
     */
    private void getUserInfoDate() {
        ExpertInfoEntity expertInfoEntity = VertifyDataUtil.getInstance(getMContext()).getExpertInfo();
        LoginSuccess loginSuccess = VertifyDataUtil.getInstance(getMContext()).getLoginData();
        // Both the expert info and the login data must be present. If either is missing, the page
        // falls back to the logged-out layout.
        if (expertInfoEntity != null && loginSuccess != null) {
            // Applies the current mask state right away, so the balance text is consistent while
            // the request below is still pending.
            isSeeShow();
            mAccountBalancePresenter.reqGetAccountBalance(getMContext(), false);
            // Turns the eye toggle back on, since initStatus disables it for the logged-out
            // layout.
            vIsShowImg.setEnabled(true);
            vIsShowImg.setClickable(true);
            vDoctorpPofessionalLl.setVisibility(View.VISIBLE);
            ExpertInfoEntity.UserInfoVOBean userInfo = expertInfoEntity.getUserInfoVO();
            if (userInfo != null) {
                Pretty.create().loadImage(userInfo.getHeadPortrait()).placeholder(R.drawable.ic_byh_comm_header)
                        .err(R.drawable.ic_byh_comm_header).into(vHeadShotImg);
                vDoctorNameTv.setText(userInfo.getName());
                vProfessionalTitlesTv.setText(userInfo.getProfession());
                // Hospital and department are joined with a single space, for example "City
                // Hospital Cardiology".
                vHospitalDeptTv.setText(userInfo.getHospitalName() + " " + userInfo.getHospitalDeptName());
            }
            /**
             * 专家时，显示专家标签
             */
            int status = 0;
            switch (status) {
                case -5:
                    vExpertsImg.setVisibility(View.GONE);
                    break;
                case -1:
                    vExpertsImg.setVisibility(View.GONE);
                    break;
                case 1:
                    vExpertsImg.setVisibility(View.GONE);
                    break;
                case 2:
                    vExpertsImg.setVisibility(View.GONE);
                    break;
                case 3:
                    vExpertsImg.setVisibility(View.GONE);
                    break;
                case 4:
                    vExpertsImg.setVisibility(View.GONE);
                    break;
                case 5:
                    int userType = 0;
                    if (userType == 2) {
                        vExpertsImg.setVisibility(View.VISIBLE);
                    } else if (userType == 3) {
                        vExpertsImg.setVisibility(View.VISIBLE);
                    } else {
                        vExpertsImg.setVisibility(View.GONE);
                    }
                    break;
                case 7:
                    vExpertsImg.setVisibility(View.GONE);
                    break;
                case 9:
                    vExpertsImg.setVisibility(View.GONE);
                    break;

                case 21554:
                    vExpertsImg.setVisibility(View.GONE);
                    break;
            }
        }else {
            initStatus();
        }
    }

    /**
     * 点击监听
     */
    private void addOnClickListener() {
        // Each click flips mIsShowIncome. Showing uses the last balance received, or "0" if none
        // has arrived yet. Hiding shows "******".
        vIsShowImg.setOnClickListener(view -> {
            if (!mIsShowIncome) {
                vIsShowImg.setImageResource(R.mipmap.ic_see);
                mIsShowIncome = true;
                if (TextUtils.isEmpty(mIncomeResult))
                    vIncomeTv.setText("0");
                else
                    vIncomeTv.setText(mIncomeResult);
            } else {
                vIsShowImg.setImageResource(R.mipmap.ic_nosee);
                mIsShowIncome = false;
                vIncomeTv.setText("******");
            }
        });
        /** *个人信息点击事件*/
        this.findViewById(rootView, R.id.constraint_layout).setOnClickListener(new VertifyClickListener(8755) {
            @Override
            protected void onClickOk(View view) {
                ARouter.getInstance().build("/mineperson/PersonalInformationActivity").navigation();
            }
        });
        /** *服务设置点击事件*/
        this.findViewById(rootView, R.id.constraintLayout2).setOnClickListener(new VertifyClickListener() {
            @Override
            protected void onClickOk(View view) {
                ARouter.getInstance().build("/mineservice/ServiceSettingCountryActivity")
                        .navigation();
            }
        });
        /**
         * 意见反馈点击事件
         */
        this.findViewById(rootView, R.id.constraintLayout3).setOnClickListener(new VertifyClickListener(8755) {
            @Override
            protected void onClickOk(View view) {
                ARouter.getInstance().build("/minefeedback/FeedbackInfoActivity").navigation();
            }
        });
        /** *联系我们点击事件*/
        this.findViewById(rootView, R.id.constraintLayout4).setOnClickListener(new VertifyClickListener(8755) {
            @Override
            protected void onClickOk(View view) {
                ARouter.getInstance().build("/minecontact/ContactUsActivity").navigation();
            }
        });
    }

    /**
     * *设置点击事件*/
    @OnClick({R.id.constraintLayout5})
    public void clickSetting(){
        ARouter.getInstance().build("/seting/AboutActivity").navigation();
    }

    @Override
    public void getAccountSuccess(DocDetailEntity responseBody) {
        if (responseBody == null)
            return;
        // The balance is turned into a string and kept, so later toggles can show it without
        // another request. isSeeShow then shows it only if the page is unmasked.
        mIncomeResult = responseBody.getBalance() + "";
        isSeeShow();
    }

    /**
     * 登录成功后刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePage(ByhCommEvent.LoginOkEvent event) {
        getUserInfoDate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitAppUpdatePage(ByhCommEvent.ExitAppOk event) {
        initStatus();
    }

    /**
     * 初始化页面
     */
    private void initStatus() {
        mIsShowIncome = false;
        vDoctorpPofessionalLl.setVisibility(View.GONE);
        vExpertsImg.setVisibility(View.GONE);
        vHeadShotImg.setImageResource(R.drawable.ic_byh_comm_header);
        vDoctorNameTv.setText(getContext().getResources().getString(R.string.no_login_name));

        vHospitalDeptTv.setText(getContext().getResources().getString(R.string.no_login_hosipital));
        vDoctorpPofessionalLl.setVisibility(View.GONE);
        vIncomeTv.setText("0");
        vDynamicTv.setText("0");
        vIsShowImg.setImageResource(R.mipmap.ic_nosee);
        vIncomeTv.setText("******");
        vIsShowImg.setEnabled(false);
        vIsShowImg.setClickable(false);
    }

    /**
     * Draws the eye icon and the balance text to match mIsShowIncome. An empty balance shows "0"
     * when unmasked.
     */
    private void isSeeShow() {
        if (mIsShowIncome) {
            vIsShowImg.setImageResource(R.mipmap.ic_see);
            if (!TextUtils.isEmpty(mIncomeResult)) {
                vIncomeTv.setText(mIncomeResult);
            } else {
                vIncomeTv.setText("0");
            }
        } else {
            vIsShowImg.setImageResource(R.mipmap.ic_nosee);
            vIncomeTv.setText("******");
        }
    }

    /**
     * 资料更新成功后刷新医生信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveJobTitle(WorkTabEvent.UpdateDataSuccess setHeadShotSuccess) {
        updateVerStatus.updateDocDetailInfo(getContext(), new IUpdateVerStatus.OnUpdateDocDetailInfoCallback() {
            @Override
            public void updateDocDetailInfoOk() {
                getUserInfoDate();
            }

            @Override
            public void updateDocDetailInfoErr(String err) {
                    showShortToast(err);
            }
        });
    }


    /**
     * As a sticky subscriber, it also receives the last event posted before this fragment
     * registered. Status 4096 shows a loading text, 4097 reloads the data, and 4098 shows a
     * failure text; any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveUpdateData(ByhCommEvent.UpdatePersonalCenter updatePersonalCenter) {
        switch (updatePersonalCenter.getStatus()) {
            case 4096:
                initStatus();
                vDoctorNameTv.setText("正在努力获取数据中...");
                vHospitalDeptTv.setVisibility(View.GONE);
                break;
            case 4097:
                // The reload runs 200 ms later on the handler of the current thread, which is the
                // main thread because of ThreadMode.MAIN.
                new Handler().postDelayed(() -> {
                    getUserInfoDate();
                }, 200);
                // Shows the hospital line again, which the loading and failure cases hide.
                vHospitalDeptTv.setVisibility(View.VISIBLE);
                break;
            case 4098:
                initStatus();
                vDoctorNameTv.setText("获取信息失败，请重启应用");
                vHospitalDeptTv.setVisibility(View.GONE);
                break;
        }
    }
}
