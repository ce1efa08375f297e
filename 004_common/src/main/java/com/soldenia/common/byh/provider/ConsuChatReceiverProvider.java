package com.soldenia.common.byh.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.service.IConsChatReceProvider;

import java.io.Serializable;

/**
 * The program's IConsChatReceProvider. The order pages register its receiver while they show
 * (registrations are counted: the receiver stays while any page holds one) and send it the
 * order to chat about, as a broadcast of this app only, on the action the pages also use before
 * Android O. The receiver opens the order's consultation chat (/chat/friends/ImGroupChatActivity)
 * with the order under the same extra (ORDER_ITEM_ENTITY or ORDER_DETAIL_ENTITY).
 */
@Route(path = "/consuchat/receiver/ConsuChatReceiverProvider")
public class ConsuChatReceiverProvider implements IConsChatReceProvider {
    public static final String ACTION_CONSULTATION_CHAT = "com.soldenia.doctor.worktable.orderlist.consulation.chat";
    public static final String EXTRA_ORDER_ITEM = "ORDER_ITEM_ENTITY";
    public static final String EXTRA_ORDER_DETAIL = "ORDER_DETAIL_ENTITY";
    public static final String CHAT_PATH = "/chat/friends/ImGroupChatActivity";

    private Context mContext;
    private BroadcastReceiver mReceiver;
    private int mRegistrations;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void registerConsuChatReceiver() {
        if (mRegistrations++ > 0) {
            return;
        }
        mReceiver = new ConsuChatReceiver();
        IntentFilter filter = new IntentFilter(ACTION_CONSULTATION_CHAT);
        if (Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    /** Ends one page's registration; more unregistrations than registrations are ignored. */
    @Override
    public void unRegisterConsuChatReceiver() {
        if (mRegistrations == 0) {
            return;
        }
        if (--mRegistrations == 0) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void sendConsuChatReceiver(OrderItemEntity orderItemEntity) {
        send(EXTRA_ORDER_ITEM, orderItemEntity);
    }

    @Override
    public void sendConsuChatReceiver(OrderDetailEntity orderDetailEntity) {
        send(EXTRA_ORDER_DETAIL, orderDetailEntity);
    }

    private void send(String extra, Serializable order) {
        Intent intent = new Intent(ACTION_CONSULTATION_CHAT);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(extra, order);
        mContext.sendBroadcast(intent);
    }

    /** Opens the consultation chat of the order a page sent. */
    static class ConsuChatReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ACTION_CONSULTATION_CHAT.equals(intent.getAction())) {
                return;
            }
            String extra = intent.hasExtra(EXTRA_ORDER_ITEM) ? EXTRA_ORDER_ITEM : EXTRA_ORDER_DETAIL;
            Serializable order = intent.getSerializableExtra(extra);
            if (order == null) {
                return;
            }
            ARouter.getInstance().build(CHAT_PATH)
                    .withSerializable(extra, order)
                    .navigation();
        }
    }
}
