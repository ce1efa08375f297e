/*
 * Shows the result screen after an order application. init reads the values that the factory
 * methods stored in the arguments, and picks a presenter pair from the status given by the
 * injected IUpdateVerStatus. It then asks that presenter for the order detail, and the presenter
 * is handed this fragment as its view. fullOrderDetail fills in the patient, doctor, expert, type
 * and price, and picks the headline, text and icon from the channel and the order status. When
 * payment is pending, it shows a QR code and starts a pay-status listener, which paySuccess and
 * onDestroy close. isFinishActivity decides whether leaving the screen finishes the host activity
 * or pops only this fragment.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.util.ActivityUtils;
import com.soldenia.common.byh.util.QRCodeUtil;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.doctor.worktable.presenter.IOrderApplySuccessPresenter;
import com.soldenia.doctor.worktable.presenter.IPayPresenter;
import com.soldenia.doctor.worktable.presenter.clc.ClcOrderApplySuccPresent;
import com.soldenia.doctor.worktable.presenter.clc.ClcPayPresent;
import com.soldenia.doctor.worktable.presenter.impl2.BHOrderApplySuccessPresenter;
import com.soldenia.doctor.worktable.presenter.impl2.PayPresenter;
import com.soldenia.doctor.worktable.view.IOrderApplySuccessView;
import com.soldenia.doctor.worktable.view.IPayStatusListenerView;

import org.jetbrains.annotations.NotNull;

/**
 * 说明: 申请成功
 */
public class OrderApplySuccessFragment extends BaseFragment implements IToolView
        , IOrderApplySuccessView, IPayStatusListenerView {

    @BindView(R2.id.vImage)
    ImageView vImage;
    @BindView(R2.id.vContentTitle)
    TextView vContentTitle;
    @BindView(R2.id.vContent)
    TextView vContent;
    @BindView(R2.id.vPatientInfo)
    TextView vPatientInfo;
    @BindView(R2.id.vDoctorInfo)
    TextView vDoctorInfo;
    @BindView(R2.id.vExpertInfo)
    TextView vExpertInfo;
    @BindView(R2.id.vOrderType)
    TextView vOrderType;
    @BindView(R2.id.vAmount)
    TextView vAmount;


    @BindView(R2.id.vBackHome)
    TextView vBackHome;
    @BindView(R2.id.vPayQrcode)
    ImageView vPayQrcode;

    @BindView(R2.id.consulation_info)
    TextView vDiaInfoLabelView;
    @BindView(R2.id.patient_expert)
    TextView vDiaExpertLabelView;
    @BindView(R2.id.order_type)
    TextView vDiaTypeLabelView;
    @BindView(R2.id.order_amount)
    TextView vDiaAmountLabelView;


    /**
     * Both presenters are assigned in init only when the status is 4626 or 4627.
     */
    private IOrderApplySuccessPresenter mOrderApplySuccessPresenter;
    private IPayPresenter payPresenter;

    /**
     * Uses empty title and texts and type 1. The finish flag stays false.
     */
    public static OrderApplySuccessFragment newInstance(String orderViewId, int applicationChannel) {
        return newInstance(orderViewId, "", "", "", 1, applicationChannel);
    }

    /**
     * Sets the flag on the returned instance only, in its arguments Bundle.
     */
    public static OrderApplySuccessFragment newInstance(String orderViewId, int applicationChannel, boolean finishActivity) {
        OrderApplySuccessFragment orderApplySuccFragment = newInstance(orderViewId, "", "", "", 1, applicationChannel);
        // getArguments() is non-null here because the six-argument factory has just set a Bundle.
        orderApplySuccFragment.getArguments().putBoolean("isFinishActivity", finishActivity);
        return orderApplySuccFragment;
    }

    /**
     * Per instance. finishCurrentView and onBackPressedSupport read it to choose between finishing
     * the activity and popping this fragment.
     */
    private boolean isFinishActivity = false;

    /**
     * Stores each value under a fixed key, and init reads the same keys back, so renaming a key
     * here means renaming it there too.
     */
    public static OrderApplySuccessFragment newInstance(String orderViewId, String title,
                                                        String contentTitle, String content,
                                                        int type, int applicationChannel) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("contentTitle", contentTitle);
        bundle.putString("content", content);
        bundle.putString("orderUuid", orderViewId);
        bundle.putInt("type", type);
        bundle.putInt("applicationChannel", applicationChannel);
        OrderApplySuccessFragment orderApplySuccFragment = new OrderApplySuccessFragment();
        orderApplySuccFragment.setArguments(bundle);
        return orderApplySuccFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_order_apply_success;
    }

    /**
     * Starts as the argument value set in init, then fullOrderDetail overwrites it with the
     * order's own channel before its branches test it.
     */
    int applicationChannel;
    @Autowired
    IUpdateVerStatus mUpdateVerStatus;
    private int mConsuStatus;

    /**
     * Used as the prefix of every label and headline; it stays empty unless the status is 4626 or
     * 4627, and then the labels show only their fixed suffix.
     */
    private String mDiaName = "";

    @Override
    public void init() {
        mConsuStatus = mUpdateVerStatus.getConsuStatus(getMContext());
        // Example: status 4626 builds the BH presenter and PayPresenter with the first prefix,
        // while 4627 builds the Clc pair with the second prefix.
        if (mConsuStatus == 4626) {
            mDiaName = "会诊";
            mOrderApplySuccessPresenter = new BHOrderApplySuccessPresenter(this);
            payPresenter = new PayPresenter(this);
        } else if (mConsuStatus == 4627) {
            mDiaName = "门诊";
            mOrderApplySuccessPresenter = new ClcOrderApplySuccPresent(this);
            payPresenter = new ClcPayPresent(this);
        }


        vDiaInfoLabelView.setText(mDiaName + "基本信息");
        vDiaExpertLabelView.setText(mDiaName + "专家");
        vDiaTypeLabelView.setText(mDiaName + "类型");
        vDiaAmountLabelView.setText(mDiaName + "费用");


        String title = getArguments().getString("title");
        String contentTitle = getArguments().getString("contentTitle");
        String content = getArguments().getString("content");
        getArguments().getInt("type");
        String orderViewId = getArguments().getString("orderUuid");
        applicationChannel = getArguments().getInt("applicationChannel");
        // A missing key reads as false, so instances built by the other factories pop the fragment
        // instead of finishing the activity.
        isFinishActivity = getArguments().getBoolean("isFinishActivity");
        vToolTitleTextView.setText(title);
        // INVISIBLE hides the toolbar's left image but keeps its space in the layout.
        vToolLeftImage.setVisibility(View.INVISIBLE);
        // Shows the argument texts with the default icon until fullOrderDetail replaces them.
        fullView(title, contentTitle, content, R.mipmap.work_ic_launcher);
        dispatchEvent();
        // Runs last, after the views and the click listener are set, because the callback writes
        // into these views.
        mOrderApplySuccessPresenter.getOrderDetail(orderViewId);
    }

    private void fullView(String title, String contentTitle, String content, int mitmapId) {
        vToolTitleTextView.setText(title);
        vContentTitle.setText(contentTitle);
        vContent.setText(content);
        vImage.setImageResource(mitmapId);
    }

    private void dispatchEvent() {
        // Hands the host activity to ActivityUtils.addActivity and then calls closeActivity, so
        // which screens close is decided by ActivityUtils.
        vBackHome.setOnClickListener(v -> {
            LogUtils.i("返回1");
            ActivityUtils.addActivity(_mActivity);
            ActivityUtils.closeActivity();

        });
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        if (isFinishActivity) {
            getActivity().finish();
        } else {
            pop();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press once the activity has finished; otherwise the
        // base class handles it.
        if (isFinishActivity) {
            getActivity().finish();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void fullOrderDetail(OrderDetailEntity result) {
        // From here on, the branches follow the order's channel, not the one the caller passed in.
        applicationChannel = result.getOrderApplicationChannels();
        // Example: name "A", age 30 and sex 1 give "A 30 男"; any sex value other than 1 gives 女.
        String patientInfo = result.getPatientName() + " " + result.getPatientAge() + " "
                + (result.getPatientSex()==1?"男":"女");
        vPatientInfo.setText(patientInfo);
        vDoctorInfo.setText(result.getDocHosName() + " " + result.getDocName());
        vExpertInfo.setText(result.getExpertHosName() + " " + result.getExpertName());
        // Order type 4 shows the video string, and every other type shows the graphic string.
        boolean b = result.getOrderType() == 4;
        if (b) {
            vOrderType.setText(getContext().getResources().getString(R.string.video));
        } else {
            vOrderType.setText(getContext().getResources().getString(R.string.graphic));
        }
        vAmount.setText(result.getOrderPrice() + "元");

        // Channel 30 with no expert name yet: the expert and amount fields get placeholder texts
        // instead of the values set above.
        if (applicationChannel == 30
                && StringUtils.isEmpty(result.getExpertName())) {
            vExpertInfo.setText("待分配");
            vAmount.setText("暂无");
        }
        int orderStatus = result.getOrderStatus();
        // Channels 10 and 20: status 5 waits for the patient to sign, status 10 waits either for
        // the expert or for payment, and any other status shows success. Channels 30 and 50 always
        // show the submitted-to-administrator text, and other channels keep the argument texts.
        if (applicationChannel == 20
                || applicationChannel == 10) {
            if (orderStatus == 5) {
                fullView("申请待签署",  mDiaName + "申请待患者签署", "等待患者签署，签署后申请立即生效", R.mipmap.ic_message_wait);
            } else if (orderStatus == 10) {
                // Pay type 1 goes straight to waiting for the expert; any other pay type draws the
                // pay QR code at size 120, shows it, and starts listening for payment on this
                // order's view id.
                if(result.getPayType() == 1){
                    fullView("待接诊", mDiaName + "申请成功", "订单已成功提交，请耐心等待专家接诊", R.mipmap.ic_message_ok);
                }else {
                    QRCodeUtil.bindQrImage(mContext, null, result.getPayQrcode(), 120, vPayQrcode);
                    vPayQrcode.setVisibility(View.VISIBLE);
                    fullView("申请待支付",  mDiaName + "申请待患者支付", "等待患者支付，支付后申请立即生效", R.mipmap.ic_message_wait);
                    payPresenter.startPayStatusListener(result.getOrderViewId());
                }
            } else {
                fullView("申请成功",  mDiaName + "申请成功", "订单已成功提交，请耐心等待专家接诊", R.mipmap.ic_message_ok);
            }
        } else if (applicationChannel == 30 || applicationChannel == 50) {
            fullView("申请成功", mDiaName + "申请成功", "订单已成功提交至管理员，请耐心等待分配专家", R.mipmap.ic_message_ok);
        }
        // Checked after the channel branches, so a cancelled order (status 50) overrides whatever
        // texts and icon they set.
        if (orderStatus == 50) {
            fullView("申请已取消", mDiaName + "申请已取消", "很抱歉，本次"+ mDiaName + "已取消", R.mipmap.ic_message_fail);
        }
    }

    @Override
    public void paySuccess() {
        ToastUtils.showShort("订单支付成功");
        // Closes the listener before finishing the activity, so it stops reporting once payment
        // has succeeded.
        payPresenter.closePayStatusListener();
       _mActivity.finish();
    }

    @Override
    public void payFail() {

    }

    @Override
    public void onDestroy() {
        // Closes the pay-status listener before the base teardown, including when no payment
        // listener was started.
        payPresenter.closePayStatusListener();
        super.onDestroy();
    }
}
