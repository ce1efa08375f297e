/*
 * Loads order details, cancels orders and opens shared DICOM studies for an order-detail view. It
 * is also an ARouter route, so it can be built without a view. getOrderDetail posts each loaded
 * detail to the default EventBus whether or not a view is attached. When the view is null, every
 * progress observer falls back to the context field. Results reach the view through
 * bindOrderDetail, cancleSuccess and toDicom, and messages for the user are shown as toasts.
 */
package com.soldenia.doctor.worktable.presenter.clc;

import android.content.Context;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.present.IOrderDetailPresenter;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.widget.ProgressDialogObserver;
import com.soldenia.doctor.worktable.entity.v2.DicomEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.clc.ClcOrderModule;
import com.soldenia.doctor.worktable.view.IOrderDetailView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 订单详情
 */

@Route(path = "/remote_order_service/ClcOrderDetailPresent")
public class ClcOrderDetailPresent implements IOrderDetailPresenter {
    /**
     * The view may be null; every attachContext below handles that case by using the context
     * field.
     */
    public ClcOrderDetailPresent(IOrderDetailView orderDetailView) {
        mOrderDetailView = orderDetailView;
        mOrderModule = new ClcOrderModule();
    }

    /** For ARouter, which builds the provider (/remote_order_service/ClcOrderDetailPresent) with no arguments. */
    public ClcOrderDetailPresent() {
        // Delegating with null leaves mOrderDetailView null while still creating the
        // ClcOrderModule.
        this(null);
    }

    private IOrderModule mOrderModule;
    private IOrderDetailView mOrderDetailView;

    @Override
    public void getOrderDetail(String orderViewId) {

        mOrderModule.getOrderDetail(orderViewId)
                .subscribe(new ProgressDialogObserver<ResponseBody<OrderDetailEntity>>() {
                    @Override
                    public void onNext(ResponseBody<OrderDetailEntity> response) {
                        // Only code 200 with non-null data is used; any other response is ignored
                        // with no message to the user.
                        if(response.getCode() == 200){
                            OrderDetailEntity data = response.getData();
                            if(data != null){
                                if(mOrderDetailView!=null){
                                    mOrderDetailView.bindOrderDetail(data);
                                }
                                // Posted even when no view is attached, so EventBus subscribers
                                // receive the OrderDetailEntity in either case.
                                EventBus.getDefault().post(data);
                            }
                        }
                    }

                    @Override
                    protected Context attachContext() {
                        if(mOrderDetailView == null){
                            return context;
                        }
                        return mOrderDetailView.injectContext();
                    }
                });
    }

    @Override
    public void cancleOrder(String orderId, String cancleReason) {
        // The stored doctor id is sent as a string together with the fixed value "3" and the
        // user's reason.
        String docViewId = VertifyDataUtil.getInstance(mOrderDetailView.injectContext()).getDoctorId();
        mOrderModule.cancleOrder(orderId, docViewId, "3", cancleReason).subscribe(new ProgressDialogObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody usrInfo) {
                if (usrInfo.getCode() == 200) {
                    // On success a short toast is shown first, then the view is told the order was
                    // cancelled.
                    ToastUtils.showShort("很抱歉，会诊订单已取消");
                    mOrderDetailView.cancleSuccess();
                } else {
                    // Concatenating "" shows "null" if the server sent no message.
                    ToastUtils.showShort(usrInfo.getMsg()+"");
                }
            }

            @Override
            protected Context attachContext() {
                if(mOrderDetailView == null){
                    return context;
                }
                return mOrderDetailView.injectContext();
            }
        });
    }

    @Override
    public void getDicomInfo(String dcmPackUrl) {
        // A null or empty value shows a toast and returns before any parsing or request.
        if(StringUtils.isEmpty(dcmPackUrl)){
            ToastUtils.showShort("暂无dicom文档");
            return;
        }
        // The argument is parsed as a JSON array of DicomEntity objects, not used as a URL.
        DicomEntity [] dicomEntities = new Gson().fromJson(dcmPackUrl, DicomEntity[].class);
        List<DicomEntity> results = Arrays.asList(dicomEntities);
        String stuuids = "";
        if(results != null){
            // Builds a comma-separated list of stuuid values. For entries "a" and "b" the loop
            // yields "a,b,", and the trailing comma is then cut to give "a,b".
            for(DicomEntity entity : results){
                stuuids = stuuids + entity.getStuuid()+",";
            }
            // For an empty array nothing is appended, the substring is skipped, and an empty
            // string is sent.
            if(!stuuids.isEmpty()){
                stuuids = stuuids.substring(0,stuuids.length()-1);
            }
        }

        mOrderModule.getDicomShareUrl("36000", stuuids).subscribe(new ProgressDialogObserver<ResponseBody<String>>() {
            @Override
            public void onNext(ResponseBody<String> usrInfo) {
                // The null check covers a missing response body; that case and any non-200 code
                // show the same toast.
                if (usrInfo!=null&&usrInfo.getCode() == 200) {
                    mOrderDetailView.toDicom("dicom文件", usrInfo.getResult());
                } else {
                    ToastUtils.showShort("服务器错误");
                }
            }

            @Override
            protected Context attachContext() {
                if(mOrderDetailView == null){
                    return context;
                }
                return mOrderDetailView.injectContext();
            }
        });
    }

    /**
     * Fallback Context used by the progress observers when the presenter has no view.
     */
    Context context;



    public void init(Context context){
    }
}
