/*
 * Shows an order list with a free-text search box and a filter popup, and routes a tapped order to
 * a detail screen, an application-detail request or a consultation broadcast, chosen by its
 * status. init() reads a status from the injected mUpdateVerStatus and picks a matching presenter
 * and popup pair. onInitComplete() then wires the listeners. Every search edit, filter commit,
 * filter clear and FlushList event ends in flushOrLoad(false), which hands the three filter lists
 * and the search key to the presenter. The chat receiver provider is registered in init() and
 * unregistered in onDestroy().
 */
package com.soldenia.doctor.worktable.fragment.v2;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.base.BaseFlushMoreFragment;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.OrderItemEntityV2;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.service.ApplyDetailProvider;
import com.soldenia.common.byh.service.IConsChatReceProvider;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.common.global.ErrorCode;
import com.soldenia.doctor.worktable.OrderDetailFragmentV2;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.R2;
import com.soldenia.doctor.worktable.adapter.OrderListAdapterV2;
import com.soldenia.doctor.worktable.presenter.IOrderListPresenter;
import com.soldenia.doctor.worktable.presenter.clc.ClcOrderListPresent;
import com.soldenia.doctor.worktable.presenter.impl2.BHOrderListPresenter;
import com.soldenia.doctor.worktable.view.IOrderListViewV2;
import com.soldenia.doctor.worktable.widget.OrderFilterPopwindow;
import com.soldenia.doctor.worktable.widget.OutDeptPopwindow;
import com.soldenia.doctor.worktable.widget.PopUpWindowEx;
import com.soldenia.doctor.worktable.widget.listener.OnClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class OrderListFragmentV2 extends BaseFlushMoreFragment<OrderItemEntityV2> implements IToolView, IOrderListViewV2<OrderItemEntityV2> {
    private static final String TAG = "OrderListFragmentV2";
    @BindView(R2.id.vFilterText)
    TextView vFilterText;
    PopUpWindowEx popwindow;
    @BindView(R2.id.filterlayout)
    ConstraintLayout baseLine;
    @BindView(R2.id.vSearchView)
    EditText vSearchView;
    @BindView(R2.id.vFilterView)
    ImageView vFilterView;
    IOrderListPresenter mPresenter;
    /**
     * Raw lists of Integer filter values. They start empty and are replaced by clear() and
     * commit(); after a commit they hold the values produced by parse(), not the popup's indices.
     */
    private List orderTypes = new ArrayList();
    private List orderModes = new ArrayList();
    private List orderStatus = new ArrayList();
    @Autowired
    IUpdateVerStatus mUpdateVerStatus;
    /**
     * Latest text of the search box; it starts empty and is sent to the presenter unchanged on
     * every reload.
     */
    private String searchKey = "";

    /**
     * Read once in init(); only the values 4626 and 4627 select a presenter and a filter popup.
     */
    private int mConsuStatus;

    @Override
    public void init() {
        // Needs mUpdateVerStatus to have been filled by ARouter injection before init() runs.
        // mConsuChatReceiverProvider is already set here because field initializers run when the
        // fragment is constructed.
        mConsuStatus = mUpdateVerStatus.getConsuStatus(getMContext());
        mConsuChatReceiverProvider.registerConsuChatReceiver();
        // The presenter and popup are chosen as a pair from the same status before super.init()
        // runs. dispatchEvent() later calls popwindow.registerClickListener, so one of these
        // branches has to have set popwindow.
        if (mConsuStatus == 4626) {
            mPresenter = new BHOrderListPresenter(this);
            popwindow = new OrderFilterPopwindow(View.inflate(mContext, R.layout.worktab_by_fragment_order_filter, null));
        } else if (mConsuStatus == 4627) {
            mPresenter = new ClcOrderListPresent(this);
            popwindow = new OutDeptPopwindow(View.inflate(mContext, R.layout.worktab_by_fragment_order_filter, null));
        }
        super.init();
    }

    @Override
    public void onInitComplete() {
        super.onInitComplete();
        vToolTitleTextView.setText("订单列表");
        // dispatchEvent() needs mAdapter, which getBaseQuickAdapter() assigns, and popwindow,
        // which init() chose.
        dispatchEvent();
    }

    @Override
    protected void flushOrLoad(boolean isGetMore) {
        // Sends the current filters and search key with the fixed arguments 1 and 10. isGetMore is
        // passed through, and every call in this class passes false.
        mPresenter.getOrderList(orderModes, orderStatus, orderTypes, searchKey, 1, 10, isGetMore);
    }

    private void dispatchEvent() {
        //add a input listener
        vSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // search change
                searchKey = s.toString();
                // Runs on every edit, so each typed or deleted character starts a fresh reload
                // with isGetMore false.
                flushOrLoad(false);
            }
        });

        popwindow.registerClickListener(new OnClickListener() {
            @Override
            public void clear() {
                // New empty lists replace the old ones instead of clearing them, so lists handed
                // over by an earlier commit() are left as they are.
                orderTypes = new ArrayList();
                orderModes = new ArrayList();
                orderStatus = new ArrayList();
                vFilterView.setImageResource(R.mipmap.ic_filter_normal);
                flushOrLoad(false);
            }

            @Override
            public void commit(@NotNull List<Integer> returnedOrederMode, @NotNull List<Integer> returnedOrderTypes, @NotNull List<Integer> returnOrderStatus) {
                // Keeps the popup's own list objects; parse() below rewrites their elements in
                // place.
                orderTypes = returnedOrderTypes;
                orderModes = returnedOrederMode;
                orderStatus = returnOrderStatus;
                // The filter icon shows as selected when at least one of the three lists is
                // non-empty, for example one status chosen and no modes or types.
                if (returnedOrederMode.size() == 0 && returnedOrderTypes.size() == 0 && returnOrderStatus.size() == 0) {
                    vFilterView.setImageResource(R.mipmap.ic_filter_normal);
                } else {
                    vFilterView.setImageResource(R.mipmap.ic_filter_select);
                }
                // Must run after the fields are assigned and before flushOrLoad(), so the
                // presenter gets converted values instead of popup indices.
                parse();
                flushOrLoad(false);//加载数据
            }
        });
        vFilterText.setOnClickListener(v -> {
            popwindow.showAsDropDownEx(baseLine);
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries are read from the adapter's own data. Only OrderItemEntityV2 entries are
                // routed; any other entry shows a toast asking the user to report the parse error
                // code.
                Object listEntry = adapter.getData().get(position);
                if (listEntry instanceof OrderItemEntityV2) {
                    OrderItemEntityV2 item = (OrderItemEntityV2) listEntry;
                    // This local shadows the orderStatus filter field inside the listener.
                    int orderStatus = item.getOrderStatus();
                    Log.i(TAG, "onItemClick: orderChannel:" + item.getOrderApplicationChannels());
                    Log.i(TAG, "onItemClick: orderStatus:" + orderStatus);
                    // Status 0, 5, 50, 10 or 8 opens OrderDetailFragmentV2 with the order view id.
                    // Status 6 asks the apply-detail provider, and 20, 30 or 40 sends a
                    // consultation message. Any other value shows a toast with the error code, the
                    // status and the order view id.
                    switch (orderStatus) {
                        case 0:
                        case 5:
                        case 50:
                        case 10:
                        case 8: {
                            start(OrderDetailFragmentV2.newInstance(item.getOrderViewId()));
                        }
                        break;
                        case 6: {
                            // 跳转申请单详情界面
                            String orderViewId = item.getOrderViewId();
                            // Looked up by ARouter path on each tap; the cast needs the service
                            // registered at that path to implement ApplyDetailProvider.
                            ApplyDetailProvider applyDetailProvider = (ApplyDetailProvider) ARouter.getInstance().build("/apply/detail/ApplyDetailProviderImpl").navigation();
                            applyDetailProvider.reqApplyDetail(orderViewId);
                        }
                        break;
                        case 20:
                        case 30:
                        case 40: {
                            sendConsMsgCast(item);
                        }
                        break;
                        default:
                            ToastUtils.showShort("请重试，错误信息 " + ErrorCode.INSTANCE.getTYPE_PARSE_ERROR() + "订单状态为" + orderStatus + "订单号为" + item.getOrderViewId());
                    }

                } else {
                    ToastUtils.showShort("请将错误信息" + ErrorCode.INSTANCE.getTYPE_PARSE_ERROR() + "反馈给开发者");
                }
            }
        });
    }

    /**
     * Converts popup selection indices, in place on the current lists, into the values sent to the
     * presenter; null lists are skipped. Each mode gets 1 added, so [0, 2] becomes [1, 3]. Types 0
     * and 1 become 4 and 5, and statuses 0 to 5 become 6, 8, 30, 40, 50 and 56; any other type or
     * status is kept. Elements must be Integer, otherwise the int cast throws ClassCastException.
     */
    private void parse() {
        if (orderModes != null) {
            for (int i = 0; i < orderModes.size(); i++) {
                orderModes.set(i, (int) orderModes.get(i) + 1);
            }
        }
        if (orderTypes != null) {
            for (int i = 0; i < orderTypes.size(); i++) {
                int index = (int) orderTypes.get(i);
                if (index == 0) {
                    orderTypes.set(i, 4);
                }
                if (index == 1) {
                    orderTypes.set(i, 5);
                }
            }
        }
        if (orderStatus != null) {
            for (int i = 0; i < orderStatus.size(); i++) {
                int index = (int) orderStatus.get(i);
                switch (index) {
                    case 0:
                        orderStatus.set(i, 6);
                        break;
                    case 1:
                        orderStatus.set(i, 8);
                        break;
                    case 2:
                        orderStatus.set(i, 30);
                        break;
                    case 3:
                        orderStatus.set(i, 40);
                        break;
                    case 4:
                        orderStatus.set(i, 50);
                        break;
                    case 5:
                        orderStatus.set(i, 56);
                        break;
                }
            }
        }
    }

    @Override
    protected BaseQuickAdapter<OrderItemEntityV2, ? extends BaseViewHolder> getBaseQuickAdapter() {
        // Stores the new adapter in mAdapter as well as returning it; it is created with null
        // instead of a data list.
        return mAdapter = new OrderListAdapterV2(null);
    }

    /**
     * Resolved by ARouter path when the fragment object is constructed, so it is already available
     * in init(). The cast needs that path's service to implement IConsChatReceProvider.
     */
    private IConsChatReceProvider mConsuChatReceiverProvider = (IConsChatReceProvider)
            ARouter.getInstance().build("/consuchat/receiver/ConsuChatReceiverProvider").navigation();

    private void sendConsMsgCast(OrderItemEntity orderItemEntity) {
        // On API 26 (Android O) and above, the provider sends the order. Below that, a broadcast
        // is sent carrying the entity under ORDER_ITEM_ENTITY, and setPackage limits delivery to
        // receivers in this app's own package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mConsuChatReceiverProvider.sendConsuChatReceiver(orderItemEntity);
        } else {
            Intent intent = new Intent("com.soldenia.doctor.worktable.orderlist.consulation.chat");
            intent.putExtra("ORDER_ITEM_ENTITY", orderItemEntity);
            intent.setPackage(getContext().getPackageName());
            getContext().sendBroadcast(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerConsuChatReceiver() call in init().
        mConsuChatReceiverProvider.unRegisterConsuChatReceiver();
    }

    @Subscribe
    public void subscribeFlushList(ByhCommEvent.FlushList event) {
        flushOrLoad(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_fragment_order_list_v2;
    }

    @NotNull
    @Override
    public View getVToolView() {
        // The toolbar is looked up in the inflated root by R.id.linearLayout.
        return rootView.findViewById(R.id.linearLayout);
    }

    @Override
    public void finishCurrentView() {
        // Finishes the hosting activity, not just this fragment.
        _mActivity.finish();
    }
}
