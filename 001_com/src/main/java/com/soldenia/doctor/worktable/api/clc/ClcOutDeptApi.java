package com.soldenia.doctor.worktable.api.clc;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderApplyEntity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntityV2;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.SubscribeTimeEntity;
import com.soldenia.common.byh.entity.v2.ExpertItemEntityV2;
import com.soldenia.doctor.worktable.entity.DoctorConsultationAllOrderEntity;
import com.soldenia.doctor.worktable.entity.OrderApplySuccessEntity;
import com.soldenia.doctor.worktable.entity.v2.OrderItemRequestEntityV2;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 跨点会诊接口包括云联诊的接口
 */

public interface ClcOutDeptApi {
    //获取当前云联诊医院下所有科室的医生/获取当前云联诊医院下指定科室的医生
    @POST("/cloud/doctorbasedata/doctor/clc/list")
    Observable<ResponseBody<PageEntity<ExpertItemEntityV2>>> getExpertByHospitalIdAndDepartment(@Body JsonObject body);

    //提交会诊申请
    @POST("/cloud/remote/api/v1/remote/addOrder")
    Observable<ResponseBody<OrderApplySuccessEntity>> createNewOrder(@Body OrderApplyEntity order);

    //提交患者授权签字
    @POST("/cloud/remote/api/v1/remote/update_patient_signature_relationship")
    Observable<ResponseBody> uploadPatientSign(@Query("orderId") String orderID, @Query("patientSignature") String patientSignature, @Query("patientSignerRelationship") String patientSignerRelationship);

    //提交患者授权签字（不含签字人关系）
    @POST("/cloud/remote/api/v1/remote/update_patient_signature")
    Observable<ResponseBody> uploadPatientSign(@Query("orderId") String orderID, @Query("patientSignature") String patientSignature);

    //我的订单列表
    @POST("/cloud/remote/api/v1/remote/app/getOrderList")
    Observable<ResponseBody<List<OrderItemEntityV2>>> getOrderListV2(@Body OrderItemRequestEntityV2 request);

    //获取订单详情
    @POST("/cloud/remote/api/v1/remote/query_orderDetail")
    Observable<ResponseBody<OrderDetailEntity>> getOrderDetail(@Query("orderViewId") String orderViewId);

    //取消订单
    @POST("/cloud/remote/api/v1/remoteMyClinic/updateOrderStatusByOrderIdAndClose")
    Observable<ResponseBody<OrderDetailEntity>> cancleOrder(@Query("orderId") String orderId, @Query("closeId") String closeId, @Query("closeType") String closeType, @Query("cancelReason") String cancelReason);

    //检测订单支付状态
    @GET("/cloud/remote/api/v1/remote/findOrderStatus")
    Observable<ResponseBody<Integer>> getOrderPayStatus(@Query("viewId") String viewId);

    //修改预约时间
    @GET("/cloud/remote/api/v1/remoteMyClinic/updateConsultationTimeByOrderId")
    Observable<ResponseBody> subscribeExpert(@Query("id") int id, @Query("consultationDate") String consultationDate, @Query("consultationTime") String consultationTime);

    //专家接受订单
    @POST("/cloud/remote/api/v1/remote/order_expert_accept")
    Observable<ResponseBody> expertAcceptOrder(@Query("orderId") long orderId);

    //根据所选日期内专家可约时间列表
    @GET("/cloud/remote/api/v1/remoteMyClinic/queryConsultationDateByExpertId")
    Observable<ResponseBody<List<SubscribeTimeEntity>>> getSubscribeTime(@Query("expertId") int expertId, @Query("consultationDate") String consultationDate);

    //获取当前登陆用户当前将要预约到专家的时间列表
    @POST("/cloud/remote/api/v1/remoteMyClinic/GetDates")
    Observable<ResponseBody<List<String>>> getSubscribeDate();

    //生成医生报告
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("/cloud/remote/api/v1/remote/saveUpdate_consultationReport")
    Observable<ResponseBody> updateConsulationReport(@Query("orderViewId") String orderViewId, @Query("orderType") int orderType, @Query(value = "treatPlan", encoded = true) String treatPlan, @Query(value = "signature", encoded = true) String signature, @Query(value = "photoReport", encoded = true) String photoReport);

    //查询患者全部会诊接口
    @GET("/cloud/remote/api/v1/remoteMyClinic/query_consultation_list_by_patient_id_and_hospital_id")
    Observable<ResponseBody<List<DoctorConsultationAllOrderEntity>>> upDataConsultationDoctorAllOrder(@Query("doctorId") long doctorId, @Query("patientId") long patientId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("hosId") long hosId);
}
