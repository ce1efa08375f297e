/*
 * Drives the signing step of an order application, where the user either signs by hand through a
 * consent dialog or uploads a photo, then commits the chosen signature URL through a presenter. A
 * factory stores the order id, view id, hospital name, channel and an optional finish flag in the
 * arguments Bundle. init reads these back and picks a presenter and labels from the status
 * returned by the injected mUpdateVerStatus, so injection must come first. Click listeners start
 * child screens for a result, onFragmentResult records the returned URL, and the presenter calls
 * back success or toShare.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.doctor.worktable.presenter.IOrderApplySignPresenter;
import com.soldenia.doctor.worktable.presenter.clc.ClcOrderApplySignPresent;
import com.soldenia.doctor.worktable.presenter.impl2.BHOrderApplySignPresenter;
import com.soldenia.doctor.worktable.view.IOrderApplySignView;
import com.soldenia.doctor.worktable.widget.PatientAgressDialog;
import com.soldenia.doctor.worktable.widget.ShareToPatientSignDialog;

import org.jetbrains.annotations.NotNull;

/**
 * -----------------------------------------
 * * describe ：签字
 * -----------------------------------------
 */
public class OrderApplySignFragment  extends BaseFragment implements IToolView, IOrderApplySignView{
   private static final String TAG = "OrderApplySignFragment";

    /**
     * Sets the fields directly and also writes them into the arguments Bundle. init overwrites the
     * fields from the Bundle, so the Bundle values are the ones that take effect. The view id goes
     * only into the Bundle.
     */
    public static OrderApplySignFragment newInstance(long mOrderId, String viewId, String doctorHosName, int applicationChannels) {
        OrderApplySignFragment orderApplySignFragment = new OrderApplySignFragment();
        orderApplySignFragment.mOrderId = mOrderId;
        orderApplySignFragment.mDoctorHosName = doctorHosName;
        orderApplySignFragment.applicationChannel = applicationChannels;
        Bundle bundle = new Bundle();
        bundle.putLong("mOrderId", mOrderId);
        bundle.putString("viewId", viewId);
        bundle.putString("mDoctorHosName", doctorHosName);
        bundle.putInt("applicationChannels", applicationChannels);
        orderApplySignFragment.setArguments(bundle);
        return orderApplySignFragment;
    }

    /**
     * Sets the flag on the returned instance only, in its arguments Bundle, which init reads.
     */
    public static OrderApplySignFragment newInstance(long mOrderId, String viewId, String doctorHosName, int applicationChannels, boolean finishActivity) {
        OrderApplySignFragment orderApplySignFragment = newInstance(mOrderId, viewId, doctorHosName, applicationChannels);
        // getArguments is non-null here because the four-argument factory has just set a Bundle.
        orderApplySignFragment.getArguments().putBoolean("isFinishActivity", finishActivity);
        return orderApplySignFragment;
    }

    @BindView(R2.id.vPatientSign)
    TextView vPatientSign;

    @BindView(R2.id.vShare)
    TextView vShare;

    @BindView(R2.id.vUploadSign)
    TextView vUploadSign;

    @BindView(R2.id.vCommit)
    TextView vCommit;

    /**
     * Request codes are passed to startForResult and matched in onFragmentResult to tell a photo
     * upload result from a handwritten one.
     */
    private final static int REQUEST_IMAGE_SIGN = 1;

    private final static int REQUEST_WRITE_SIGN = 2;

    private PatientAgressDialog vPatientAgressDialog;
    @BindView(R2.id.sign_shared_layout)
    View vShareSignLayout;
    private long mOrderId;
    private String mDoctorHosName;
    private String mViewId;
    private boolean isWriteSign = false;
    /**
     * After any result arrives, at most one of mHandWriteUrl and mImgUpUrl is set, because each
     * result clears the other; mTag belongs with the handwritten URL.
     */
    private String mHandWriteUrl;
    private String mImgUpUrl;
    private String mTag;
    private int applicationChannel;
    private IOrderApplySignPresenter mOrderApplySignPresenter;
    @BindView(R2.id.text2)
    TextView mStepDescView;
    @BindView(R2.id.select_diamethod_desc)
    TextView mSelDiamdDescView;

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_order_apply_sign;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    /**
     * Per instance. Only the five-argument factory sets it; the four-argument factory leaves it
     * false.
     */
    private boolean isFinishActivity;

    /**
     * With the finish flag set, back closes the whole host activity and reports the press as
     * consumed; otherwise the base class decides.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (isFinishActivity) {
            getActivity().finish();
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * Leaves this screen the same way back does: it finishes the activity when the flag is set and
     * otherwise calls pop.
     */
    public void finishCurrentView() {
        if (isFinishActivity) {
            getActivity().finish();
        } else {
            pop();
        }
    }

    private int mConsuStatus;    // 申请类型

    @Autowired
    IUpdateVerStatus mUpdateVerStatus;

    /**
     * Status 4627 selects ClcOrderApplySignPresent and the remote title, and 4626 selects
     * BHOrderApplySignPresenter. For any other status diaName stays empty and no presenter is
     * assigned.
     */
    public void init() {
        String diaName = "";
        mConsuStatus = mUpdateVerStatus.getConsuStatus(getMContext());
        if (mConsuStatus == 4627) {
            diaName = "门诊";
            vToolTitleTextView.setText(getContext().getResources().getString(R.string.consultation_application_title_remote));
            mOrderApplySignPresenter = new ClcOrderApplySignPresent(this);
        } else if (mConsuStatus == 4626) {
            diaName = "会诊";
            vToolTitleTextView.setText(getContext().getResources().getString(R.string.consultation_application_title));
            mOrderApplySignPresenter = new BHOrderApplySignPresenter(this);
        }
        mStepDescView.setText("可在" + diaName + "订单中再次进入");
        mSelDiamdDescView.setText("请任选一种签署方式，完成" + diaName + "申请");
        mOrderId = getArguments().getLong("mOrderId");
        mDoctorHosName = getArguments().getString("mDoctorHosName");
        mViewId = getArguments().getString("viewId");
        applicationChannel = getArguments().getInt("applicationChannels");
        isFinishActivity = getArguments().getBoolean("isFinishActivity");

        // This must follow the read of mDoctorHosName from the arguments. It must also come before
        // dispatchEvent, which sets a click listener on this dialog.
        vPatientAgressDialog = PatientAgressDialog.newInstance(mDoctorHosName, diaName);
        dispatchEvent();
        // For status 4627 the share layout is hidden, leaving only the handwritten and photo
        // options.
        if (mConsuStatus == 4627) {
            vShareSignLayout.setVisibility(View.GONE);
        }
    }

    private void dispatchEvent() {
        // Opens the consent dialog; its confirm listener, set below, leads to the handwriting
        // screen.
        vPatientSign.setOnClickListener(v -> vPatientAgressDialog.show(getChildFragmentManager(), getContext().getResources().getString(R.string.consultation_consent_book)));

        vShare.setOnClickListener(v -> {
            mOrderApplySignPresenter.getShareUrl();
        });

        vUploadSign.setOnClickListener(v -> {
            if (isWriteSign) {
                isWriteSign = false;
            }
            // Passes the current photo URL so the upload screen receives any earlier upload; the
            // order id is sent as a string.
            startForResult(UploadPatientSignFragment.newInstance(mOrderId + "", mImgUpUrl), REQUEST_IMAGE_SIGN);
        });

        // Confirming consent closes the dialog and starts handwriting with the previous
        // handwritten URL, so the result returns under REQUEST_WRITE_SIGN.
        vPatientAgressDialog.setOnClickListener(v -> {
            isWriteSign = true;
            vPatientAgressDialog.dismiss();
            startForResult(PatientSignFragment.newInstance(mOrderId + "", mHandWriteUrl), REQUEST_WRITE_SIGN);
        });


        vCommit.setOnClickListener(v -> {
            Log.i(TAG, "dispatchEvent: mTag:" + mTag);
            // Commit needs at least one URL; with neither set, it only shows a toast and sends
            // nothing.
            if (TextUtils.isEmpty(mImgUpUrl) && TextUtils.isEmpty(mHandWriteUrl)) {
                ToastUtils.showLong("请上传签署图片");
                return;
            }

            // For example, after a photo result mImgUpUrl holds its URL and mHandWriteUrl is null,
            // so signUrl is the photo URL and mTag is sent as null.
            String signUrl = null;
            if (!TextUtils.isEmpty(mImgUpUrl)) {
                signUrl = mImgUpUrl;
            }

            // When both URLs are set, the handwritten one wins. onFragmentResult clears the other
            // URL on each result, so normally only one is present. mTag is set only by the
            // handwriting result and cleared by the photo result.
            if (!TextUtils.isEmpty(mHandWriteUrl)) {
                signUrl = mHandWriteUrl;
            }
            mOrderApplySignPresenter.uploadSign(mOrderId + "", signUrl, mTag);
        });
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A null result Bundle changes nothing and keeps the URLs already held.
        if (null != data) {
            if (requestCode == REQUEST_IMAGE_SIGN) {
                mImgUpUrl = data.getString("url");
                vPatientSign.setText(getContext().getResources().getString(R.string.please_sign));
                vUploadSign.setText(getContext().getResources().getString(R.string.check));
                // Each result clears the other method's URL (and the handwriting's signer tag), so
                // commit sends only the most recent signature.
                mHandWriteUrl = null;
                mTag = null;
            } else if (requestCode == REQUEST_WRITE_SIGN) {
                // The handwriting screen returns both the image URL and a tag, and commit forwards
                // both to the presenter.
                mHandWriteUrl = data.getString("url");
                mTag = data.getString("tag");
                vPatientSign.setText("已签署");
                vUploadSign.setText(getContext().getResources().getString(R.string.please_upload));
                mImgUpUrl = null;
            }
        }
    }


    /**
     * Presenter callback after a successful upload; it opens the success screen with the view id
     * and channel read in init.
     */
    @Override
    public void success() {
        start(OrderApplySuccessFragment.newInstance(mViewId, applicationChannel));
    }

    /**
     * Presenter callback with the URL from getShareUrl; it shows a share dialog for this order on
     * the host context.
     */
    @Override
    public void toShare(String shareUrl) {
        new ShareToPatientSignDialog(mContext, shareUrl, mOrderId).show();
    }
}
