/*
 * Lists consultation orders filtered by the status passed in the arguments, and routes a tap on an
 * order by its order status. Pages load through OrderListPresenter with the refresh-or-more flag
 * from flushOrLoad. Tapped new requests go through NewApplyDetailPresenter, and its result reaches
 * fullOrderDetail, which forwards it to the patient detail screen via ARouter. Chat-related states
 * go to a receiver provider obtained from ARouter, registered in init and unregistered in
 * onDestroy. Other states open sign or result pages on the grandparent fragment's stack.
 */
package com.soldenia.doctor.worktable;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.byh.base.ByBaseStateFlushMoreFragment;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.common.byh.service.IConsChatReceProvider;
import com.soldenia.doctor.worktable.adapter.OrderListAdapterV2;
import com.soldenia.doctor.worktable.presenter.INewApplyDetailPresenter;
import com.soldenia.doctor.worktable.presenter.IOrderListPresenter;
import com.soldenia.doctor.worktable.presenter.impl.NewApplyDetailPresenter;
import com.soldenia.doctor.worktable.presenter.impl.OrderListPresenter;
import com.soldenia.doctor.worktable.view.INewApplyDetailView;
import com.soldenia.doctor.worktable.view.INewApplyOrderListView;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class ApplyOrderListFragment extends ByBaseStateFlushMoreFragment<OrderItemEntity>
        implements INewApplyOrderListView, IFlushMoreView<OrderItemEntity>, INewApplyDetailView {

    private static final String TAG = "ApplyOrderListFragment";
    /**
     * 问诊状态
     */
    private int status;
    /**
     * Fetches pages of orders for the current status. It is created in the constructor, so it
     * exists before init or any load.
     */
    private IOrderListPresenter mNewApplyOrderListPresenter;

    private INewApplyDetailPresenter presenter;
    private OrderListAdapterV2 adapter;

    public ApplyOrderListFragment() {
        mNewApplyOrderListPresenter = new OrderListPresenter(this);
        presenter = new NewApplyDetailPresenter(this);
    }

    public static ApplyOrderListFragment newInstance(int status){
        ApplyOrderListFragment newApplyOrderListFragment = new ApplyOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        newApplyOrderListFragment.setArguments(bundle);
        return newApplyOrderListFragment;
    }

    @Override
    public void init() {
        super.init();
        // The provider field's initializer runs during construction, so the provider is already
        // set here. This registration is paired with the unregistration in onDestroy.
        mConsuChatReceiverProvider.registerConsuChatReceiver();
        status = getArguments().getInt("status");
        vRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        vRecyclerView.setAdapter(adapter);
        dispatchEvent();

    }

    @Override
    protected void flushOrLoad(boolean isGetMore) {
        // Forwards the flag unchanged together with the status filter, so refresh and load-more
        // share one presenter call.
        mNewApplyOrderListPresenter.getNewApplyOrderList(isGetMore,status);
    }

    private void dispatchEvent() {
        adapter = new OrderListAdapterV2(new ArrayList<>());
        // Dispatch on orderStatus works like this: 6 fetches details first, 5 opens the signing
        // page, 8, 10 and 50 open the result page, and 20, 30, 40 and 0 go to the chat receiver.
        // Any other value is ignored.
        adapter.setListener(new OrderListAdapterV2.OnClickItemListener() {
            @Override
            public void onClick(OrderItemEntity item) {
                int orderStatus = item.getOrderStatus();
                Log.i(TAG, "onClick: orderStatus:"+orderStatus);
                switch (orderStatus) {
                    case 6:
                        // The detail response arrives later through fullOrderDetail, not here.
                        presenter.getNewApplyDetail(item.getOrderViewId());
                        Log.i(TAG, "onClick: ORDER_STATUS_NEW_APPLY");
                        break;
                    case 5:
                        // Pages are started on the parent's parent fragment, cast to
                        // SupportFragment, so they go onto that outer fragment's stack rather than
                        // inside this nested list.
                        OrderApplySignFragment orderApplySignFragment =  OrderApplySignFragment.newInstance(item.getOrderId(),
                                item.getOrderViewId(),item.getDocHosName(), item.getOrderApplicationChannels());
                        ((SupportFragment) ApplyOrderListFragment.this.getParentFragment().getParentFragment())
                                .start(orderApplySignFragment);
                        Log.i(TAG, "onClick: ORDER_STATUS_WAIT_PATIENT_SIGN");
                        break;
                    case 8:
                        OrderApplySuccessFragment orderApplySuccessFragment2 = OrderApplySuccessFragment.newInstance(item.getOrderViewId(), item.getOrderApplicationChannels());
                        ((SupportFragment) ApplyOrderListFragment.this.getParentFragment().getParentFragment())
                                .start(orderApplySuccessFragment2);
                        Log.i(TAG, "onClick: ORDER_STATUS_WAIT_DISTRIBUTION");
                        break;

                    case 20:
                        sendConsMsgCast(item);
                        Log.i(TAG, "onClick: ORDER_STATUS_WAITING");
                        break;

                    case 30:
                        if (item.getOrderType() == 4||item.getOrderType() ==5){
                        }

                        sendConsMsgCast(item);
                        Log.i(TAG, "onClick: ORDER_STATUS_RUNNING");
                        break;

                    case 10:
                        //未支付
                        OrderApplySuccessFragment orderApplySuccessFragment = OrderApplySuccessFragment.newInstance(item.getOrderViewId(), item.getOrderApplicationChannels());
                        ((SupportFragment) ApplyOrderListFragment.this.getParentFragment().getParentFragment())
                                .start(orderApplySuccessFragment);
                        Log.i(TAG, "onClick: ORDER_STATUS_UN_PAY");
                        break;
                    case 40:
                        if (item.getOrderType() == 4||item.getOrderType() ==5){
                        }

                        sendConsMsgCast(item);
                        Log.i(TAG, "onClick: ORDER_STATUS_FINISH");
                        break;

                    case 50:
                        //订单取消的跳转
                        OrderApplySuccessFragment cancleFragment = OrderApplySuccessFragment.newInstance(item.getOrderViewId(), item.getOrderApplicationChannels());
                        ((SupportFragment) ApplyOrderListFragment.this.getParentFragment().getParentFragment())
                                .start(cancleFragment);
                        Log.i(TAG, "onClick: ORDER_STATUS_CANCEL");
                        break;
                    case 0:
                        sendConsMsgCast(item);
                        Log.i(TAG, "onClick: 000");
                        break;

                }
            }
        });
    }

    /**
     * From Android O (API 26) the provider delivers the order. Below that, the order is broadcast
     * in an intent under ORDER_ITEM_ENTITY, and setPackage limits the intent to this app's own
     * package.
     */
    private void sendConsMsgCast(OrderItemEntity orderItemEntity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mConsuChatReceiverProvider.sendConsuChatReceiver(orderItemEntity);
        }else {
            Intent intent = new Intent("com.soldenia.doctor.worktable.orderlist.consulation.chat");
            intent.putExtra("ORDER_ITEM_ENTITY", orderItemEntity);
            intent.setPackage(getContext().getPackageName());
            getContext().sendBroadcast(intent);
        }
    }

    /**
     * Looked up by route path when the fragment is constructed. init, onDestroy and
     * sendConsMsgCast all call it directly.
     */
    private IConsChatReceProvider mConsuChatReceiverProvider = (IConsChatReceProvider)
            ARouter.getInstance().build("/consuchat/receiver/ConsuChatReceiverProvider").navigation();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy(), matching the registration made in init.
        mConsuChatReceiverProvider.unRegisterConsuChatReceiver();
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_order_list_new_apply;
    }

    @Override
    public void fullOrderDetail(PatientDetailEntity result) {
        // Passes the fetched detail on as a serializable extra with jump type 5381, so the patient
        // detail activity shows it instead of this fragment.
        ARouter.getInstance().build("/patientdetail/patient_detail_activity")
                .withInt("MSG_JUMP_TYPE",5381)
                .withSerializable("MSG_APPLY_DETAIL",result)
                .navigation();
    }
}
