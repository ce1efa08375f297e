/*
 * Fetches pages of the logged-in doctor's orders, filtered by product, status and type lists and a
 * search key, and hands each page to the list view through ByBasePresenter's fullData. The doctor
 * id is read from VertifyDataUtil with the view's context. The request goes through
 * ClcOrderModule's getOrderListV2 under a progress dialog.
 */
package com.soldenia.doctor.worktable.presenter.clc;

import android.content.Context;
import android.text.TextUtils;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.base.ByBasePresenter;
import com.soldenia.common.byh.entity.OrderItemEntityV2;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.widget.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.clc.ClcOrderModule;
import com.soldenia.doctor.worktable.presenter.IOrderListPresenter;
import com.soldenia.doctor.worktable.view.IOrderListViewV2;

import java.util.List;

public class ClcOrderListPresent extends ByBasePresenter implements IOrderListPresenter {

    private IOrderModule mOrderModule;
    private IOrderListViewV2 mNewApplyOrderListView;

    public ClcOrderListPresent(IOrderListViewV2 orderListViewV2) {
        mNewApplyOrderListView = orderListViewV2;
        mOrderModule = new ClcOrderModule();
    }

    @Override
    public void getNewApplyOrderList(boolean isGetMore, int status) {

    }

    @Override
    public void getReceiverOrderList(boolean isGetMore, int status) {

    }

    @Override
    public void getOrderList(List produce,List orderStatus,List orderType, String searchKey,int pageIndex, int pageNum,boolean isGetmore) {
        // A null or empty stored doctor id returns early, with no request and no view callback.
        String docId = VertifyDataUtil.getInstance(mNewApplyOrderListView.injectContext()).getDoctorId();
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        // The id must be a decimal int; a non-numeric stored value throws NumberFormatException
        // here.
        int doctorId = Integer.parseInt(docId);
        // The page index and size sent are computed by ByBasePresenter from isGetmore, not taken
        // from the pageIndex and pageNum arguments.
        mOrderModule.getOrderListV2(
                doctorId,
                produce,orderStatus,orderType,
                searchKey,
                getPageIndex(isGetmore), getPageSize()
            )
                .subscribe(new ProgressDialogObserver<ResponseBody<List<OrderItemEntityV2>>>() {
                    @Override
                    public void onNext(ResponseBody<List<OrderItemEntityV2>> responsePageEntityResponseBody) {
                        // The response code is not checked here; whatever getData returns goes to
                        // fullData, and isGetmore decides between appending and replacing.
                        fullData(mNewApplyOrderListView, responsePageEntityResponseBody.getData(), isGetmore);
                    }

                    @Override
                    protected Context attachContext() {
                        return mNewApplyOrderListView.injectContext();
                    }
                });

    }
}
