/*
 * Declares the order-side consultation endpoints as a Retrofit interface: Retrofit builds the
 * implementation, and each method returns an RxJava Observable of ResponseBody that sends its
 * request only when subscribed. The paths start with "/", so Retrofit resolves them against the
 * host root of the base URL, and any path in the base URL is dropped. createNewOrder returns an
 * OrderApplySuccessEntity whose id and view id are the kind of values that uploadPatientSign,
 * getOrderDetail, cancleOrder and getOrderPayStatus take later. @Body objects go through the
 * configured converter, and @Query values are appended to the URL.
 */
package com.soldenia.doctor.worktable.api.v2;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderApplyEntity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntityV2;
import com.soldenia.doctor.worktable.entity.OrderApplySuccessEntity;
import com.soldenia.doctor.worktable.entity.v2.ConsulationInfoEntity;
import com.soldenia.doctor.worktable.entity.v2.OrderItemRequestEntityV2;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IOrderApi {
    //提交会诊申请 创建订单
    @POST("/cloud/consultation/api/v1/consultation/addOrder")
    Observable<ResponseBody<OrderApplySuccessEntity>> createNewOrder(@Body OrderApplyEntity order);

    //提交患者授权签字
    @POST("/cloud/consultation/api/v1/consultation/update_patient_signature")
    Observable<ResponseBody> uploadPatientSign(@Query("orderId") String orderId, @Query("patientSignature") String patientSignature, @Query("relationShip") String relationShip);

    //获取订单详情
    @POST("/cloud/consultation/api/v1/consultation/report/query_orderDetail")
    Observable<ResponseBody<OrderDetailEntity>> getOrderDetail(@Query("orderViewId") String orderViewId);

    //我的订单列表
    @POST("/cloud/consultation/api/v1/consultation/app/getOrderList")
    Observable<ResponseBody<List<OrderItemEntityV2>>> getOrderListV2(@Body OrderItemRequestEntityV2 request);

    //取消订单
    @POST("/cloud/consultation/api/v1/MyClinic/updateOrderStatusByOrderIdAndClose")
    Observable<ResponseBody<OrderDetailEntity>> cancleOrder(@Query("orderId") String orderId, @Query("closeId") String closeId, @Query("closeType") String closeType, @Query("cancelReason") String cancelReason);

    //获取dicom图像资源的分享key
    @POST("/cloud/consultation/api/wpacs/v1/get_sharekey")
    Observable<ResponseBody<String>> getDicomUrl(@Query("expired") String expired, @Query("stuuids") String stuuids);

    /**
     * 会诊主页信息栏
     *
     */
    @POST("/cloud/doctoruser/cloudaccount/workbenchcount/app")
    Observable<ResponseBody<ConsulationInfoEntity>> getConsulationInfo(@Body JsonObject body);

    //检测订单支付状态
    @GET("/cloud/consultation/api/v1/consultation/findOrderStatus")
    Observable<ResponseBody<Integer>> getOrderPayStatus(@Query("viewId") String viewId);

    //获取签名的分享地址
    @GET("/cloud/doctoruser/cloudaccount/getAppUrl")
    Observable<ResponseBody<String>> getSignShareUrl(@Query("appcode") String appcode);
}
