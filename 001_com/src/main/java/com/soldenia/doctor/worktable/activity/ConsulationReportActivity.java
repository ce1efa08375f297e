/*
 * Shows the consultation report for one order. start() looks up the version-status service through
 * ARouter, picks an order-detail presenter from its consultation status, and asks that presenter
 * for the order named by the orderViewId extra. The presenter answers through bindOrderDetail,
 * which loads either an image report or a detail report as the root fragment. The cancel and DICOM
 * callbacks of IOrderDetailView do nothing here.
 */
package com.soldenia.doctor.worktable.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.present.IOrderDetailPresenter;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.doctor.worktable.ConsulationReportImageFragment;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.ReportDetailFragment;
import com.soldenia.doctor.worktable.presenter.clc.ClcOrderDetailPresent;
import com.soldenia.doctor.worktable.presenter.impl2.BHOrderDetailPresenter;
import com.soldenia.doctor.worktable.view.IOrderDetailView;

@Route(path = "/consulation/reportactivity")
public class ConsulationReportActivity extends BaseActivity implements IOrderDetailView {
    IUpdateVerStatus mUpdateVerStatus;
    private int mConsuStatus;
    IOrderDetailPresenter orderDetailPresenter;
    @Override
    public void start() {
        // The service found at this route is used on the next line without a check, so it must
        // resolve to an IUpdateVerStatus.
        mUpdateVerStatus = (IUpdateVerStatus)ARouter.getInstance().build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
        mConsuStatus = mUpdateVerStatus.getConsuStatus(getMContext());
        // Status 4626 selects BHOrderDetailPresenter and 4627 selects ClcOrderDetailPresent, and
        // both get this activity as their view.
        if (mConsuStatus == 4626) {
            orderDetailPresenter = new BHOrderDetailPresenter(this);
        } else if (mConsuStatus == 4627) {
            orderDetailPresenter = new ClcOrderDetailPresent(this);
        }
        String orderViewId = getIntent().getStringExtra("orderViewId");
        orderDetailPresenter.getOrderDetail(orderViewId);

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.worktab_by_activity_consulation_report;
    }

    @Override
    public void bindOrderDetail(OrderDetailEntity data) {
        if (data.getIsReport() == 1) { // 已经报告 两种报告
            // A reported order whose photo URL is null or empty falls back to the text detail
            // fragment, even though isReport is 1.
            if (data.getPhotoReportUrl() == null || data.getPhotoReportUrl().equals("")) {
                loadRootFragment(R.id.vRootFragment, ReportDetailFragment.newInstance(data));
            } else {
                // 显示报告，
                ConsulationReportImageFragment consulationReportImageFragment = ConsulationReportImageFragment.newInstance(data.getPhotoReportUrl(), 20480);
                // The image fragment receives the photo URL together with the fixed value 20480.
                loadRootFragment(R.id.vRootFragment, consulationReportImageFragment);
            }
        } else {
            // An order that is not yet reported (isReport other than 1) gets the same
            // ReportDetailFragment, built from the same entity.
            ReportDetailFragment reportDetailFragment = ReportDetailFragment.newInstance(data);
            loadRootFragment(R.id.vRootFragment, reportDetailFragment);
        }
    }

    @Override
    public void cancleSuccess() {}

    @Override
    public void toDicom(String title, String url) {}

}
