/*
 * Serves the order-detail screen. It fetches an order's detail, cancels an order and resolves a
 * DICOM sharing link, and each request is a BHOrderModule observable subscribed with a
 * progress-dialog observer. A fetched detail goes both to the bound view and to the default
 * EventBus, so subscribers elsewhere receive it even when no view is attached. Each observer takes
 * its Context from the view when one is set and otherwise from the field set by init, so a
 * presenter built without a view needs init before any request.
 */
package com.soldenia.doctor.worktable.presenter.impl2;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.present.IOrderDetailPresenter;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.entity.v2.DicomEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl2.BHOrderModule;
import com.soldenia.doctor.worktable.view.IOrderDetailView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered as an ARouter route so it can be looked up by path; creation through the router uses
 * the no-argument constructor, which leaves the view null.
 */
@Route(path = "/order_service/order_detail")
public class BHOrderDetailPresenter implements IOrderDetailPresenter {

    /**
     * Null when built with the no-argument constructor. getOrderDetail checks for that, and each
     * attachContext falls back to the context field.
     */
    private IOrderDetailView orderDetailView;
    private IOrderModule orderModule;

    public  BHOrderDetailPresenter(IOrderDetailView orderDetailView){
        this.orderDetailView = orderDetailView;
        orderModule = new BHOrderModule();
    }
    /**
     * Leaves the view unset, so init must supply the Context that the progress dialog uses.
     */
    public  BHOrderDetailPresenter(){
        orderModule = new BHOrderModule();
    }

    @Override
    public void getOrderDetail(String orderViewId) {
        orderModule.getOrderDetail(orderViewId)
                .subscribe(new ProgressDialogObserver<ResponseBody<OrderDetailEntity>>() {
                    @Override
                    public void onNext(ResponseBody<OrderDetailEntity> responseBody) {
                        // Only code 200 with non-null data reaches the view and the event bus; any
                        // other response is dropped here without feedback.
                        if(responseBody.getCode() == 200){
                            OrderDetailEntity body = responseBody.getData();
                            if(body != null){
                                if(orderDetailView != null){
                                    orderDetailView.bindOrderDetail(body);
                                }
                                // Posted whether or not a view is bound, so any other component
                                // listening for OrderDetailEntity receives the same object.
                                EventBus.getDefault().post(body);
                            }
                        }
                    }

                    @Override
                    protected Context attachContext() {
                        if (orderDetailView == null) {
                            return context;
                        }
                        return orderDetailView.injectContext();
                    }
                });


    }

    /**
     * Package-private fallback Context, set by init and read by the attachContext overrides only
     * when no view is attached.
     */
    Context context;

    @Override
    public void cancleOrder(String orderId,String cancelReason) {

        // The doctor id from the stored verification data is sent as the closing party's id.
        // Unlike getOrderDetail, this line needs a bound view.
        String closeId = VertifyDataUtil.getInstance(orderDetailView.injectContext()).getDoctorId();
        // The "3" argument and the cancel reason are passed through to the module unchanged.
        orderModule.cancleOrder(orderId, closeId,"3",cancelReason)
                .subscribe(new ProgressDialogObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if(responseBody.getCode() == 200){
                            ToastUtils.showShort("很抱歉，会诊订单已取消");
                            // The view is told of success only on code 200. On any other code the
                            // server message is toasted, and +"" turns a null message into the
                            // text "null" instead of passing null.
                            orderDetailView.cancleSuccess();
                        }else {
                            ToastUtils.showShort(responseBody.getMsg()+"");
                        }

                    }

                    @Override
                    protected Context attachContext() {
                        if (orderDetailView == null) {
                            return context;
                        }
                        return orderDetailView.injectContext();
                    }
                });
    }

    @Override
    public void getDicomInfo(String  dcmPackUrl) {
        // A null or empty input stops here with a toast, and no request is made.
        if(StringUtils.isEmpty(dcmPackUrl)){
            ToastUtils.showShort("暂无dicom文档");
            return;
        }

        Gson gson = new Gson();
        // The argument is parsed as a JSON array of DicomEntity objects, and each element adds its
        // stuuid to the id list.
        DicomEntity[] dicomEntities = gson.fromJson(dcmPackUrl,DicomEntity[].class);
        List<DicomEntity> data = Arrays.asList(dicomEntities);

        // Worked example: entries with stuuids a and b build "a,b,", which the trim below turns
        // into "a,b".
        String stuuids  = "";
        if(data != null){
            for (DicomEntity da :data){
                stuuids += da.getStuuid()+",";
            }
            // drop the trailing separator
            if (!stuuids.isEmpty()) {
                stuuids = stuuids.substring(0,stuuids.length()-1);
            }
        }

        // The fixed "36000" is sent together with the comma-joined ids. On code 200 the result
        // string goes to the view's toDicom; any other response shows a fixed toast.
        orderModule.getDicomShareUrl("36000",stuuids)
                .subscribe(new ProgressDialogObserver<ResponseBody<String>>() {
                    @Override
                    public void onNext(ResponseBody<String> responseBody) {
                        if(responseBody != null && responseBody.getCode() == 200){
                            orderDetailView.toDicom("dicom文件", responseBody.getResult());
                        }else {
                            ToastUtils.showShort("服务器错误");
                        }
                    }
                    @Override
                    protected Context attachContext() {
                        if (orderDetailView == null) {
                            return context;
                        }
                        return orderDetailView.injectContext();
                    }
                });
    }


    /**
     * Must be called before requests when the presenter has no view, because attachContext then
     * returns this field.
     */
    public void init(Context context) {
        this.context = context;
    }
}
