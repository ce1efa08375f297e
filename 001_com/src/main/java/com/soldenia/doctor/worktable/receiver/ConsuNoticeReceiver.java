/*
 * Handles the in-app consultation notice broadcast. It reads an order id and an order type from
 * the intent and updates a consultation status through a service it finds by ARouter path. It then
 * fetches the order detail and opens FrameNotitleActivity with it. Order type "6" uses
 * ClcOrderModule and status code 4627; every other type, including a missing one, uses OrderModule
 * and 4626. Both request paths end in jumpPageByStatus, which relies on the context saved in
 * onReceive.
 */
package com.soldenia.doctor.worktable.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.activity.FrameNotitleActivity;
import com.soldenia.doctor.worktable.module.clc.ClcOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;

/**
 * 会诊通知接收
 */
public class ConsuNoticeReceiver extends BroadcastReceiver {
    private static final String TAG = "ConsuNoticeReceiver";

    /**
     * Saved in onReceive so that the asynchronous callbacks can start the activity after the
     * request finishes.
     */
    private Context mContext;


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive: *******************");
        String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if ("com.soldenia.doctor.worktable.action.notice".equals(action)) {
            mContext = context;
            String orderId = intent.getStringExtra("ORDERID_KEY");
            String orderType = intent.getStringExtra("ORDER_TYPE_KEY");
            Log.i(TAG, "onReceive: orderType:" + orderType);

            // The path must match the route registered by the status-update service, and the
            // result is cast straight to IUpdateVerStatus.
            IUpdateVerStatus servicePrjectImplProvide = (IUpdateVerStatus)
                    ARouter.getInstance().build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
            // Calling equals on the literal keeps a null orderType from throwing and sends it to
            // the else branch.
            if ("6".equals(orderType)){
                servicePrjectImplProvide.changeConsuStatus(mContext,4627);
                reqClcOrderForJumpPage(orderId);
            }else {
                servicePrjectImplProvide.changeConsuStatus(mContext,4626);
                reqOrderStatusForJumpPage(orderId);
            }

        }
    }

    private void reqClcOrderForJumpPage(String orderId){
        ClcOrderModule clcOrderModule=new ClcOrderModule();
        clcOrderModule.getOrderDetail(orderId)
                .subscribe(new RxProgressObserver<ResponseBody<OrderDetailEntity>>() {
                    @Override
                    public void onReqNext(ResponseBody<OrderDetailEntity> orderDetailEntityResponseBody) {
                        OrderDetailEntity orderDetailEntity = orderDetailEntityResponseBody.getResult();
                        // A null result skips navigation without telling the user.
                        if (orderDetailEntity==null){
                            return;
                        }
                        jumpPageByStatus(orderDetailEntity);

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base observer handles the error first, and then the exception text
                        // is shown as a short toast.
                        ToastUtils.showShort(e.toString());
                    }
                });
    }


    private void reqOrderStatusForJumpPage(String orderId) {

        OrderModule orderModule=new OrderModule();
        // Concatenation turns a null orderId into the text "null" instead of passing null.
        orderModule.getOrderDetail(orderId+"")
                .subscribe(new RxProgressObserver<ResponseBody<OrderDetailEntity>>() {
                    @Override
                    public void onReqNext(ResponseBody<OrderDetailEntity> orderDetailEntityResponseBody) {
                        OrderDetailEntity orderDetailEntity = orderDetailEntityResponseBody.getResult();
                        if (orderDetailEntity==null){
                            return;
                        }
                        jumpPageByStatus(orderDetailEntity);

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShort(e.toString());
                    }
                });
    }

    private void jumpPageByStatus(OrderDetailEntity orderDetailEntity) {
        Intent intent1 = new Intent(mContext, FrameNotitleActivity.class);
        // The context comes from a broadcast rather than an Activity, so the new-task flag is
        // needed to start an activity from it.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.putExtra("MSG_JUMP_TYPE",86400);
        // This putExtra overload requires OrderDetailEntity to be Serializable or Parcelable.
        intent1.putExtra("ORDER_DETAILS_KEY",orderDetailEntity);
        mContext.startActivity(intent1);
    }
}
