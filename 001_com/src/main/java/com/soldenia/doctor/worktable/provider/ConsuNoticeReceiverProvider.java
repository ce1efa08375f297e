/*
 * Lets other modules, reaching it by its ARouter path, register, trigger and unregister the in-app
 * consultation notice receiver. init must run first, because the other three methods use the
 * stored context. The action string in the filter and the two extra keys set in sendNoticeReceiver
 * must match what ConsuNoticeReceiver reads.
 */
package com.soldenia.doctor.worktable.provider;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.byh.service.IConsuNoticeReceiverProvider;
import com.soldenia.doctor.worktable.receiver.ConsuNoticeReceiver;

@Route(path = "/consu/notice/ConsuNoticeReceiverProvider")
public class ConsuNoticeReceiverProvider implements IConsuNoticeReceiverProvider {

    private Context mContext;
    private IntentFilter mIntentFilter = null;
    private ConsuNoticeReceiver mConsuNoticeReceiver = null;

    @Override
    public void registerNoticeReceiver() {
        mIntentFilter = new IntentFilter("com.soldenia.doctor.worktable.action.notice");
        mConsuNoticeReceiver = new ConsuNoticeReceiver();
        // The three-argument registerReceiver with RECEIVER_NOT_EXPORTED exists only from API 33,
        // so older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(mConsuNoticeReceiver,mIntentFilter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mConsuNoticeReceiver,mIntentFilter);
        }
    }

    @Override
    public void sendNoticeReceiver(String orderType,String orderId) {
        Intent intent = new Intent();
        intent.setAction("com.soldenia.doctor.worktable.action.notice");
        // Setting the package keeps the broadcast inside this app.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("ORDERID_KEY",orderId);
        intent.putExtra("ORDER_TYPE_KEY",orderType);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void unRegisterNoticeReceiver() {
        // The null check and the reset make a second unregister call do nothing, instead of
        // unregistering a receiver that is no longer registered.
        if (mConsuNoticeReceiver!=null){
            mContext.unregisterReceiver(mConsuNoticeReceiver);
            mConsuNoticeReceiver = null;
        }
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
