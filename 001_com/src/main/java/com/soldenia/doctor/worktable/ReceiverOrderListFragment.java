/*
 * Shows a refreshable list of received orders for one status, and hands a tapped order on to the
 * consultation chat receiver. newInstance puts the status in the arguments. init reads it back,
 * creates the presenter and wires the listeners, and onLazyInitView then requests the list, so
 * init must run first. The presenter answers through bindData, addMore, noMore or noData. The chat
 * receiver is registered in init and unregistered in onDestroy through the same provider.
 */
package com.soldenia.doctor.worktable;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.service.IConsChatReceProvider;
import com.soldenia.doctor.worktable.adapter.WaitResolutionOrderListAdapter;
import com.soldenia.doctor.worktable.presenter.IOrderListPresenter;
import com.soldenia.doctor.worktable.presenter.impl.OrderListPresenter;
import com.soldenia.doctor.worktable.view.INewApplyOrderListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class    ReceiverOrderListFragment extends BaseFragment implements INewApplyOrderListView {

    @BindView(R2.id.vRecyclerView)
    RecyclerView vRecyclerView;
    @BindView(R2.id.vRefreshLayout)
    SmartRefreshLayout vRefreshLayout;

    /**
     * Status filter passed to every presenter call; it stays zero until init copies it from the
     * arguments.
     */
    private int status =-0;
    /**
     * Stores the status in the arguments bundle under "status" so it survives fragment recreation;
     * init reads it back without a null check, so the fragment has to be created through this
     * factory.
     */
    public static ReceiverOrderListFragment newInstance(int status) {
        ReceiverOrderListFragment waitReceiverFragment = new ReceiverOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        waitReceiverFragment.setArguments(bundle);
        return waitReceiverFragment;
    }

    private IOrderListPresenter applyOrderListPresenter;
    /**
     * Starts with no data and is only attached to the RecyclerView in bindData, so item clicks can
     * arrive only after the first page is bound.
     */
    private WaitResolutionOrderListAdapter adapter = new WaitResolutionOrderListAdapter(null);

    @Override
    public void init() {

        //注册广播
        mConsuChatReceiverProvider.registerConsuChatReceiver();
        status = getArguments().getInt("status");
        vRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        applyOrderListPresenter = new OrderListPresenter(this);
        dispatchEvent();
    }

    private void dispatchEvent() {
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh repeats the initial load call; bindData or noData then end the
                // refresh animation.
                applyOrderListPresenter.getReceiverOrderList(false,status);
            }
        });
        adapter.setOnItemClickListener((tempAdapter, view, position) -> {
            int orderStatus = adapter.getData().get(position).getOrderStatus();
            // Only statuses 20, 30 and 40 are forwarded to the chat; case 40 falls through to
            // default, which just breaks, and any other status is ignored.
            switch (orderStatus){
                case 20:
                case 30:
                case 40:{

                    OrderItemEntity orderItemEntity = adapter.getData().get(position);
                    sendConsMsgCast(orderItemEntity);
                }

                default:
                    break;
            }
        });
    }

    //创建一个无序广播
    private void sendConsMsgCast(OrderItemEntity orderItemEntity) {
        // From Android 8.0 (API 26) on, the provider sends the entity; below that, an intent
        // carrying it under ORDER_ITEM_ENTITY is broadcast, and setPackage limits it to this app's
        // own receivers.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            mConsuChatReceiverProvider.sendConsuChatReceiver(orderItemEntity);
        }else {
            //实例化意图
            Intent intent = new Intent("com.soldenia.doctor.worktable.orderlist.consulation.chat");
            intent.putExtra("ORDER_ITEM_ENTITY",orderItemEntity);
            intent.setPackage(getContext().getPackageName());
            getContext().sendBroadcast(intent);
        }
    }

    /**
     * Looked up by route path when the fragment object is constructed, so it exists before init
     * registers the receiver.
     */
    private IConsChatReceProvider mConsuChatReceiverProvider = (IConsChatReceProvider) ARouter.getInstance().build("/consuchat/receiver/ConsuChatReceiverProvider").navigation();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mConsuChatReceiverProvider.unRegisterConsuChatReceiver();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        applyOrderListPresenter.getReceiverOrderList(false,status);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_receiver_order_wait;
    }

    @Override
    public void bindData(List<OrderItemEntity> pageData) {
        if (adapter == null) {
            adapter = new WaitResolutionOrderListAdapter(pageData);
        } else {
            adapter.setNewData(pageData);
        }
        // The adapter is set on the list every time a page is bound, which is also what attaches
        // it on the first load.
        vRecyclerView.setAdapter(adapter);
        vRefreshLayout.finishRefresh();
    }

    @Override
    public void addMore(List<OrderItemEntity> pageData) {
        adapter.addData(pageData);
        adapter.loadMoreComplete();
    }

    @Override
    public void noMore() {
        adapter.loadMoreEnd();
    }

    @Override
    public void noData() {
        // Clearing with null empties the list and still stops the refresh animation.
        adapter.setNewData(null);
        vRefreshLayout.finishRefresh();
    }


}
