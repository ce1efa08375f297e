/*
 * Loads the doctor's consultation order list for a V2 list view. It reads the doctor id from
 * stored verification data and asks BHOrderModule for one page, filtered by the given product,
 * status and type lists and the search key. The result goes to the inherited fullData. Paging
 * comes from the parent's getPageIndex and getPageSize, not from the page and pageSize arguments.
 */
package com.soldenia.doctor.worktable.presenter.impl2;

import android.content.Context;
import android.text.TextUtils;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderItemEntityV2;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl2.BHOrderModule;
import com.soldenia.doctor.worktable.presenter.impl.OrderListPresenter;
import com.soldenia.doctor.worktable.view.IOrderListViewV2;

import java.util.List;

public class BHOrderListPresenter extends OrderListPresenter {

    private IOrderListViewV2 mNewApplyOrderListView;
    private IUserModule mUserModule;
    private IOrderModule mOrderModule;

    public BHOrderListPresenter(IOrderListViewV2 newApplyOrderListView) {
        // The parent receives a null view; this class keeps its own view and its own module
        // instances.
        super(null);
        mNewApplyOrderListView = newApplyOrderListView;
        mOrderModule = new BHOrderModule();
        mUserModule = new UserModule();
    }

    @Override
    public void getOrderList(List produce, List orderStatus, List orderType, String searchKey, int page, int pageSize, boolean isGetmore) {

        String docId = VertifyDataUtil.getInstance(mNewApplyOrderListView.injectContext()).getDoctorId();
        // Without a stored doctor id no request is made and the view gets no callback.
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        // Integer.parseInt throws NumberFormatException if the stored id is not a decimal integer.
        int doctorId = Integer.parseInt(docId);
        mOrderModule.getOrderListV2(doctorId, produce, orderStatus, orderType, searchKey, getPageIndex(isGetmore), getPageSize())
                .subscribe(new ProgressDialogObserver<ResponseBody<List<OrderItemEntityV2>>>() {
                    @Override
                    public void onNext(ResponseBody<List<OrderItemEntityV2>> listResponseBody) {

                        // The response code is not checked here; fullData receives whatever
                        // getData returns, including null.
                        fullData(mNewApplyOrderListView, listResponseBody.getData(), isGetmore);
                    }

                    @Override
                    protected Context attachContext() {

                        return mNewApplyOrderListView.injectContext();
                    }


                });


    }
}
