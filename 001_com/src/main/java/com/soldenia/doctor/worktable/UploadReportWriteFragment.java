/*
 * Lets the user pick one handwritten report image and submit it for an order. The order UUID and
 * type arrive through the arguments. In init, a routed service reports the consultation version
 * status, and that value selects one of two presenter implementations behind the same interface. A
 * bottom dialog supplies the image path, and commit sends it with the order data. On success the
 * fragment shows a toast, posts a list-refresh event on EventBus, and finishes the hosting
 * activity.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.Pretty;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.common.byh.widget.BottomSelectDialog;
import com.soldenia.doctor.worktable.presenter.IUploadReportWritePresenter;
import com.soldenia.doctor.worktable.presenter.clc.ClcUpReportWritePresent;
import com.soldenia.doctor.worktable.presenter.impl.UploadReportWritePresenter;
import com.soldenia.doctor.worktable.view.IUploadReportWriteView;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class UploadReportWriteFragment extends BaseFragment implements IToolView, IUploadReportWriteView {

    @BindView(R2.id.vUploadImage)
    TextView vUploadImage;
    @BindView(R2.id.vCommit)
    TextView vCommit;
    @BindView(R2.id.vSignImage)
    ImageView vSignImage;

    private String mOrderUuid;
    private int mOrderType;
    private String mSignUrl;

    /**
     * This is set only in init, and only when the status matches one of the two values checked
     * there; otherwise it stays null.
     */
    private IUploadReportWritePresenter mPresenter;


    public static UploadReportWriteFragment newInstance(String orderUuid, int orderType) {
        UploadReportWriteFragment uploadReportWriteFragment = new UploadReportWriteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderUuid", orderUuid);
        bundle.putInt("orderType", orderType);
        uploadReportWriteFragment.setArguments(bundle);
        return uploadReportWriteFragment;
    }


    @Override
    public void init() {
        // ARouter returns the object registered under this path, and the cast requires that object
        // to implement IUpdateVerStatus.
        IUpdateVerStatus iUpdateVerStatus = (IUpdateVerStatus) ARouter.getInstance().build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
        int verIntValue = iUpdateVerStatus.getConsuStatus(getMContext());
        // pick the presenter matching the consultation version status
        if(verIntValue == 4626){
            mPresenter = new UploadReportWritePresenter(this);
        }else if(verIntValue == 4627){
            mPresenter= new ClcUpReportWritePresent(this);
        }
        vToolTitleTextView.setText("手写报告");

        // The arguments are read after the presenter is chosen; neither is used until commit, so
        // this order does not matter.
        mOrderUuid = getArguments().getString("orderUuid");
        mOrderType = getArguments().getInt("orderType");
        dispatchEvent();
    }


    private void dispatchEvent() {
        vCommit.setOnClickListener(v -> {
            // With no image chosen, commit does nothing and shows no message, unlike the signature
            // fragment.
            if (StringUtils.isEmpty(mSignUrl)) {
                return;
            }
            // The order type read from the arguments goes along so the presenter can send the
            // matching request.
            mPresenter.uploadExpertReport(mOrderUuid, mSignUrl,mOrderType);
        });
        vUploadImage.setOnClickListener(v -> {
            openDialog();
        });
    }

    private void openDialog() {
        BottomSelectDialog bottomSelectDialog = new BottomSelectDialog(mContext,3);
        // Only the first returned path is kept. The button label and commit colour stay unchanged
        // here.
        bottomSelectDialog.setImageSelectListener(result ->{
            mSignUrl = result.get(0);
            Pretty.create().loadImage(mSignUrl).into(vSignImage);
        }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_consulation_report_write;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        // This finishes the whole hosting activity instead of popping the fragment, so any other
        // fragments in that activity close too.
        _mActivity.finish();
    }

    @Override
    public void success() {
        ToastUtils.showShort("上传成功");
        // FlushList goes to every current EventBus subscriber so lists elsewhere can reload; it is
        // posted without the sticky flag, so later subscribers do not get it.
        EventBus.getDefault().post(new ByhCommEvent.FlushList());
        finishCurrentView();
    }
}
