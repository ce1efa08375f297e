/*
 * A container without a title that picks its content from the MSG_JUMP_TYPE extra. Jump type 86400
 * reads an OrderDetailEntity and routes on its order status: it either forwards the entity to the
 * consultation chat and closes, or loads the sign or success fragment into frame_content. Jump
 * type 86403 loads VerNameFragment. The chat receiver is registered in start() and unregistered in
 * onDestroy(), both through the provider resolved when the field is initialised.
 */
package com.soldenia.doctor.worktable.activity;

import android.content.Intent;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.service.IConsChatReceProvider;
import com.soldenia.doctor.worktable.OrderApplySignFragment;
import com.soldenia.doctor.worktable.OrderApplySuccessFragment;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.fragment.v2.VerNameFragment;

/**
 * 无标题容器的  activity
 * "name":"无标题 frameLayout",
 * "desc":"发布放在Fragment容器",
 * "url":"/framcontrwk/FrameNotitleActivity"
 */
@Route(path = "/framcontrwk/FrameNotitleActivity")
public class FrameNotitleActivity extends BaseActivity {
    @Override
    public void start() {
        // A missing extra reads as -1, which matches no case and leaves the container empty.
        int jumpType = getIntent().getIntExtra("MSG_JUMP_TYPE", -1);
        // Registration happens for every jump type, which pairs with the unconditional unregister
        // in onDestroy().
        mConsuChatReceiverProvider.registerConsuChatReceiver();
        switch (jumpType) {
            case 86400: {
                OrderDetailEntity orderDetailEntity = (OrderDetailEntity) getIntent().getSerializableExtra("ORDER_DETAILS_KEY");
                jumpByStatus(orderDetailEntity);
                break;
            }
            case 86403:
                loadRootFragment(R.id.frame_content, VerNameFragment.getInstance());
                break;
        }

    }

    private void jumpByStatus(OrderDetailEntity orderDetailEntity) {
        // With no entity, or a status other than 40, 5, 50, 8 or 10, nothing is loaded.
        if (orderDetailEntity == null)
            return;
        int status = orderDetailEntity.getOrderStatus();
        switch (status) {
            case 40:
                // From Android O (API 26) the entity goes through the provider. Older versions
                // send a broadcast that setPackage limits to this app's own receivers. In both
                // cases the container finishes right after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mConsuChatReceiverProvider.sendConsuChatReceiver(orderDetailEntity);
                }else {
                    Intent intent = new Intent("com.soldenia.doctor.worktable.orderlist.consulation.chat");
                    intent.putExtra("ORDER_DETAIL_ENTITY", orderDetailEntity);
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                }
                this.finish();
                break;

            case 5://申请已受理（签署知情同意书）
                // The sign fragment gets the order id, view id, hospital name and application
                // channel, plus a final true.
                OrderApplySignFragment orderApplySignFragment = OrderApplySignFragment.newInstance(orderDetailEntity.getOrderId(),orderDetailEntity.getOrderViewId(),orderDetailEntity.getDocHosName(),orderDetailEntity.getOrderApplicationChannels(),true);

                loadRootFragment(R.id.frame_content,orderApplySignFragment);
                break;
            // Statuses 50, 8 and 10 all share the success fragment.
            case 50://申请成功
            case 8://患者已签署（申请成功）
            case 10://预约已接受
                OrderApplySuccessFragment orderApplySuccessFragment = OrderApplySuccessFragment.newInstance(orderDetailEntity.getOrderViewId(),orderDetailEntity.getOrderApplicationChannels(),true);
                loadRootFragment(R.id.frame_content,orderApplySuccessFragment);
                break;
        }
    }

    /**
     * This is initialised with the instance, before start(), so both start() and onDestroy() can
     * use it. The route must resolve to an IConsChatReceProvider.
     */
    private IConsChatReceProvider mConsuChatReceiverProvider = (IConsChatReceProvider)ARouter.getInstance().build("/consuchat/receiver/ConsuChatReceiverProvider").navigation();


    @Override
    public void onDestroy() {
        super.onDestroy();
        mConsuChatReceiverProvider.unRegisterConsuChatReceiver();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.frame_layout;
    }
}
