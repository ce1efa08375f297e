/*
 * Fetches pages of orders for a list view. Each request first reads the locally stored user and
 * takes its id, then asks the order module for a page of orders, using the page index and size
 * from the inherited ByBasePresenter helpers. Responses pass the inherited status filter, are
 * unwrapped to their list and are handed to fullData with isGetMore. getNewApplyOrderList and
 * getReceiverOrderList share this chain and differ only in the second argument to getOrderList, 1
 * or 2.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.base.ByBasePresenter;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IOrderListPresenter;
import com.soldenia.doctor.worktable.view.INewApplyOrderListView;

import java.util.List;

/**订单列表
 */
public class OrderListPresenter extends ByBasePresenter implements IOrderListPresenter {

    /**
     * Receives page data and errors, and supplies the context for both the user lookup and the
     * progress observer.
     */
    private INewApplyOrderListView mNewApplyOrderListView;

    private IOrderModule mOrderModule;

    private IUserModule mUserModule;

    public OrderListPresenter(INewApplyOrderListView orderListView) {
        this.mNewApplyOrderListView = orderListView;
        this.mOrderModule = new OrderModule();
        this.mUserModule = new UserModule();
    }

    @Override
    public void getNewApplyOrderList(boolean isGetMore, int orderTypeChecked) {
        mUserModule.getNativeUserInfo(mNewApplyOrderListView.injectContext())
                .map(response -> ((LoginSuccess)response).getId())
                .flatMap(response -> mOrderModule.getOrderList(response, 1, orderTypeChecked,
                        getPageIndex(isGetMore), getPageSize()))
                .filter(response -> filterResponseStatus(mNewApplyOrderListView,(ResponseBody<List<OrderItemEntity>>)response))
                .map(response -> ((ResponseBody<List<OrderItemEntity>>)response).getResult())
                .doOnNext(response -> fullData(mNewApplyOrderListView, response, isGetMore))
                .subscribe(new ProgressDialogObserver<List<OrderItemEntity>>() {
                    @Override
                    public void onNext(List<OrderItemEntity> orderItemEntities) {
                        onComplete();
                    }

                    @Override
                    protected Context attachContext() {
                        return mNewApplyOrderListView.injectContext();
                    }
                });
    }

    @Override
    public void getReceiverOrderList(boolean isGetMore, int orderTypeChecked) {
        mUserModule.getNativeUserInfo(mNewApplyOrderListView.injectContext())
                .map(response -> ((LoginSuccess)response).getId())
                .flatMap(response -> mOrderModule.getOrderList(response, 2, orderTypeChecked,
                        getPageIndex(isGetMore), getPageSize()))
                .filter(response -> filterResponseStatus(mNewApplyOrderListView,(ResponseBody<List<OrderItemEntity>>)response))
                .map(response -> ((ResponseBody<List<OrderItemEntity>>)response).getResult())
                .doOnNext(response -> fullData(mNewApplyOrderListView, response, isGetMore))
                .subscribe(new ProgressDialogObserver<List<OrderItemEntity>>() {
                    @Override
                    public void onNext(List<OrderItemEntity> orderItemEntities) {
                        onComplete();
                    }

                    @Override
                    protected Context attachContext() {
                        return mNewApplyOrderListView.injectContext();
                    }
                });
    }

    /**
     * Does nothing.
     */
    @Override
    public void getOrderList(List produce, List orderStatus, List orderType, String searchKey, int pageIndex,
                             int pageNum, boolean isGetmore) {
    }
}
