/*
 * Declares the Retrofit HTTP endpoints the doctor workbench calls: consultation orders and patient
 * signatures, wallet balance, bills, withdrawals and bank cards, patient and registration lists,
 * scheduling, service settings, share cards, feedback and practice-experience records. Each method
 * maps to one server path, and Retrofit builds the request from the annotations: @Query arguments
 * go into the URL (on POST as well as GET), @Body objects are serialized by the configured
 * converter, and {id} is filled from @Path. Every method returns an RxJava Observable of the
 * shared ResponseBody wrapper. That wrapper is typed with the expected payload, or left raw where
 * no payload is read. The interface holds no state; a Retrofit instance creates the
 * implementation. Because each path begins with '/', it resolves from the host root of the base
 * URL rather than being appended to the base URL's path.
 */
package com.soldenia.doctor.worktable.api;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.ConsulationReportItemEntity;
import com.soldenia.common.byh.entity.OrderApplyEntity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.PersonInfoBody;
import com.soldenia.common.byh.entity.SubscribeTimeEntity;
import com.soldenia.common.byh.entity.UpdateCaseEntity;
import com.soldenia.common.byh.entity.req.ReqWebBody;
import com.soldenia.common.byh.entity.req.SmsAuthReq;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.doctor.worktable.entity.AccountBillInfoEntity;
import com.soldenia.doctor.worktable.entity.AccountBillinfoDataEntity;
import com.soldenia.doctor.worktable.entity.BankCardEntity;
import com.soldenia.doctor.worktable.entity.BankCardsSaveRequestEntity;
import com.soldenia.doctor.worktable.entity.BoundBankCardsInfoEntity;
import com.soldenia.doctor.worktable.entity.DoctorConsultationAllOrderEntity;
import com.soldenia.doctor.worktable.entity.DoctorManagerPatientsInfoDataEntity;
import com.soldenia.doctor.worktable.entity.DoctorRegisteredAllOrderEntity;
import com.soldenia.doctor.worktable.entity.DoctorRegisteredInfoListEntity;
import com.soldenia.doctor.worktable.entity.FeedbackInfoEntity;
import com.soldenia.doctor.worktable.entity.OrderApplySuccessEntity;
import com.soldenia.doctor.worktable.entity.PracticeExperienceInfoEntity;
import com.soldenia.doctor.worktable.entity.PracticeExperienceSelectHospitalEntity;
import com.soldenia.doctor.worktable.entity.RequestWithdrawCashDataEntity;
import com.soldenia.doctor.worktable.entity.SavePracticeExperiencelEntity;
import com.soldenia.doctor.worktable.entity.ScheduleManagerOrgerListEntity;
import com.soldenia.doctor.worktable.entity.SchedulingManagerCalenderEntity;
import com.soldenia.doctor.worktable.entity.ServiceSettingHospitalDetailsListEntity;
import com.soldenia.doctor.worktable.entity.ServiceSettingHospitalEntity;
import com.soldenia.doctor.worktable.entity.ServiceSettingPersonalEntity;
import com.soldenia.doctor.worktable.entity.ServiceSettingPriceSetEntity;
import com.soldenia.doctor.worktable.entity.StandardSecondDepartmentEntity;
import com.soldenia.doctor.worktable.entity.TodayWorkEntity;
import com.soldenia.doctor.worktable.entity.v2.CardCodeEntity;
import com.soldenia.doctor.worktable.entity.v2.DocDetailEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IOrderApi {
    /**
     *查询 患者新申请以及 会诊订单简略信息
     *
     * @param docId
     * @param startNum
     * @param pageSize
     * @return
     */
    @GET("/consultation/api/v1/consultation/query_patientInfo_list")
    Observable<ResponseBody<List<PatientDetailEntity>>> getPatientNewApplyList(
            @Query("doctorId") String docId,
            @Query("pageIndex") int startNum,
            @Query("pageSize") int pageSize);

    /**
     * 新增订单申请信息
     *
     * @param orderApply
     * @return
     */
    @POST("/consultation/api/v1/consultation/addOrder")
    Observable<ResponseBody<OrderApplySuccessEntity>> createNewOrder(@Body OrderApplyEntity orderApply);

    /**
     * 新增订单申请信息
     *
     * @param orderApply
     * @return
     */
    @POST("/consultation/api/v1/consultation/improveOrder")
    Observable<ResponseBody<OrderApplySuccessEntity>> updateOrder(@Body OrderApplyEntity orderApply);

    /**
     * 上传患者签名
     *
     * @param orderId          订单id
     * @param patientSignature 患者签名（已编码）
     * @return
     */
    @POST("/consultation/api/v1/consultation/update_patient_signature")
    Observable<ResponseBody> uploadPatientSign(
            @Query("orderId") String orderId,
            @Query(value = "patientSignature", encoded = true) String patientSignature);

    /**
     * 上传代签人签名及与患者的关系
     *
     * @param orderId                   订单id
     * @param patientSignature          签名（已编码）
     * @param patientSignerRelationship 签名人与患者的关系
     * @return
     */
    @POST("/consultation/api/v1/consultation/update_patient_signature_relationship")
    Observable<ResponseBody> uploadPatientWriteSign(
            @Query("orderId") String orderId,
            @Query(value = "patientSignature", encoded = true) String patientSignature,
            @Query("patientSignerRelationship") String patientSignerRelationship);

    /**
     * 查询当前会诊订单详情
     *
     * @param orderId
     * @return
     */
    @POST("/consultation/api/v1/consultation/report/query_orderDetail")
    Observable<ResponseBody<OrderDetailEntity>> getOrderDetail(
            @Query("orderViewId") String orderId);

    /**
     * 查询医生的账户余额
     *
     * @param entity id
     * @return
     */
    @POST("/cloud/doctorbasedata/doctor/end/detailinfo")
    Observable<ResponseBody<DocDetailEntity>> getDoctorAccountBalance(
            @Body ReqWebBody entity);

    /**
     * 查询医生的账单信息
     *
     * @param accountBillinfoData 医生id、月份
     * @return
     */
    @POST("/ehospital-doctor/queryBillDetailList")
    Observable<ResponseBody<AccountBillinfoDataEntity>> getDoctorAccountBillinfo(
            @Body AccountBillInfoEntity accountBillinfoData);

    /**
     * 从医生的账户里面申请提现
     *
     * @param doctorId 医生id
     * @param money    要提现的金额数
     * @return
     */
    @POST("/cloud/doctoruser/api/v1/doctorwallet/withdraw/apply")
    Observable<ResponseBody<RequestWithdrawCashDataEntity>> requestWithdrawCash(
            @Query("doctorId") long doctorId,
            @Query("money") String money);

    /**
     * 查询医生已经绑定的银行卡信息
     *
     * @param doctorId 医生id
     * @return
     */
    @GET("/cloud/doctoruser/api/v1/doctorwallet/cardinfo/get")
    Observable<ResponseBody<BoundBankCardsInfoEntity>> getBankCardsInfo(
            @Query("doctorId") String doctorId);

    /**
     * 绑定(保存)银行卡信息
     *
     * @param bankCardsSaveRequestEntity
     * @return
     */
    @POST("/cloud/doctoruser/api/v1/doctorwallet/cardinfo/save")
    Observable<ResponseBody> getBoundBankCardsInfo(
            @Body BankCardsSaveRequestEntity bankCardsSaveRequestEntity);

    /**
     * 查询当前医生的订单列表
     *
     * @return
     */
    @GET("/consultation/api/v1/consultation/query_app_consultation_list_by_doctor_id")
    Observable<ResponseBody<List<OrderItemEntity>>> getOrderList(@Query("doctorId") int doctorId,
                                                                 @Query("isSponsor") int isSponsor,
                                                                 @Query("status") int status,
                                                                 @Query("pageIndex") int pageIndex,
                                                                 @Query("pageSize") int pageSize);

    /**
     * 申请提现时发送注册短信到当前账号手机
     *
     * @param phoneNo 手机号
     * @return
     */
    @Deprecated
    @GET("/doctor/api/v1/doctorwallet/sendmsg")
    Observable<ResponseBody> sendWithdrawCashSmsMsg(@Query("phone") String phoneNo);

    /**
     * 发送手机短信验证码
     */
    @POST("/cloud/pushcenter/alismsapi/sendAuthCodeWithPhone")
    Observable<ResponseBody<LoginSuccess>> sendSmsAuthCode(@Body SmsAuthReq smsAuthReq);

    /**
     * 查詢医生名下患者信息
     *
     * @param idNo 医生id
     * @return
     */
    @GET("/patient/api/v1/patient_order/retrieve_doctor_patient_info")
    Observable<ResponseBody<DoctorManagerPatientsInfoDataEntity>> getDoctorManagerPatientsInfo(
            @Query("doctorId") long idNo,
            @Query("pageNum") int _page,
            @Query("pageSize") int _totalElement,
            @Query("patientName") String _doctorId);

    /**
     * 保存会诊报告单内容信息
     */
    @POST("/cloud/consultation/api/v1/consultation/report/saveUpdate_consultationReport")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<ResponseBody> updateConsulationReport(@Query("orderViewId") String serial,
                                                     @Query("orderType") int orderType,
                                                     @Query(value = "treatPlan", encoded = true) String diagnosisRecord,
                                                     @Query(value = "signature", encoded = true) String signature,
                                                     @Query(value = "photoReport", encoded = true) String reportImage);

    /**
     * 查詢医生名下某患者的挂号订单
     *
     * @param idNo 医生id
     * @return
     */
    @GET("/registration/api/v1/registration_order/retrieve_registration_order_by_doctor_id_and_patient_id")
    Observable<ResponseBody<List<DoctorRegisteredAllOrderEntity>>> updateDoctorManagerPatientsInfo(
            @Query("doctorId") long idNo,
            @Query("patientId") long patientId,
            @Query("pageNum") int _page,
            @Query("pageSize") int _totalElement);

    /**
     * 查詢医生会被聚合之后的会诊信息
     *
     * @param idNo 医生id
     * @return
     */
    @GET("/consultation/api/v1/MyClinic/query_consultation_list_by_patient_id_and_hospital_id")
    Observable<ResponseBody<List<DoctorConsultationAllOrderEntity>>> upDataConsultationDoctorAllOrder(
            @Query("doctorId") long idNo,
            @Query("patientId") long patientId,
            @Query("pageIndex") int _page,
            @Query("pageSize") int _totalElement,
            @Query("hosId") long doctorId);

    /**
     * 查询 会诊结果报告
     *
     * @param serial    医生id
     * @param startNum  类型
     * @param totalPage 页码
     * @param destId    每页条数
     * @param search    搜索内容
     * @return
     */
    @GET("/consultation/api/v1/consultation/report/query_consultationReport_byDoctorId")
    Observable<ResponseBody<List<ConsulationReportItemEntity>>> getConsulationReportList(
            @Query("doctorId") int serial,
            @Query("type") int startNum,
            @Query("pageIndex") int totalPage,
            @Query("pageSize") int destId,
            @Query("search") String search);

    /**
     * 查询患者今日工作信息
     *
     * @param doctorId 医生id
     * @return
     */
    @GET("/consultation/api/v1/consultation/getApplyCoutAndTodayConsultation")
    Observable<ResponseBody<TodayWorkEntity>> getTodayWorkInfo(@Query("doctorId") int doctorId);

    /**
     * 查询患者今日的预约信息
     *
     * @param doctorId 医生id
     * @return
     */
    @GET("/registration/api/v1/registration_order/retrieve_doctor_current_day_registration_order")
    Observable<ResponseBody<Integer>> getTodaySubscribeInfo(@Query("doctorId") int doctorId);


    /**
     * Pages with pageNum and pageSize and returns the rows as a bare list. By contrast,
     * getSchedulingOrderList calls the ..._page_by_doctor_id path with the same three arguments
     * and returns one ScheduleManagerOrgerListEntity wrapper. Code that switches between the two
     * must also switch how it reads the result.
     */
    @GET("/registration/api/v1/registration_order/retrieve_registration_order_by_doctor_id")
    Observable<ResponseBody<List<DoctorRegisteredInfoListEntity>>> getRegistrationInfoList(@Query("doctorId") long doctorId,
                                                                                           @Query("pageNum") int pageNum,
                                                                                           @Query("pageSize") int pageSize);

    /***
     * 申请会诊时预约医生时检索医生出诊日期
     * @return
     */
    @POST("/cloud/consultation/api/v1/MyClinic/GetDates")
    Observable<ResponseBody<List<String>>> getSubscribeDate();

    //预约会诊
    @GET("/cloud/consultation/api/v1/MyClinic/updateConsultationTimeByOrderId")
    Observable<ResponseBody> subscribeExpert(@Query("id") int id,
                                             @Query("consultationDate") String consultationDate,
                                             @Query("consultationTime") String consultationTime);

    /**
     * The date is a plain String, matching getSubscribeDate, which returns its dates as
     * List<String>, and subscribeExpert, which takes consultationDate and consultationTime as
     * strings. Because encoded is not set here, Retrofit percent-encodes the value before sending
     * it.
     */
    @GET("/cloud/consultation/api/v1/MyClinic/queryConsultationDateByExpertId")
    Observable<ResponseBody<List<SubscribeTimeEntity>>> getSubscribeTime(@Query("expertId") int expertId,
                                                                         @Query("consultationDate") String time);

    //(申请表排班) 医生排班 医生出诊周排班表查询
    @GET("/registration/api/v1/registration/doctorSchedule/get_doctorschedule_week")
    Observable<ResponseBody<List<SchedulingManagerCalenderEntity>>> getSchedulingCalenderList(@Query("doctorId") long doctorId,
                                                                                              @Query("hospitalId") long hospitalId);

    /**
     * (申请表排班) 医生预约挂号订单列表查询
     *
     * @param doctorId
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("/registration/api/v1/registration_order/retrieve_registration_order_page_by_doctor_id")
    Observable<ResponseBody<ScheduleManagerOrgerListEntity>> getSchedulingOrderList(@Query("doctorId") long doctorId,
                                                                                    @Query("pageNum") int pageNum,
                                                                                    @Query("pageSize") int pageSize);


    /**
     * 查詢医生出诊的医院
     *
     * @param entity 医生Id
     * @return
     */
    @POST("/cloud/doctorbasedata/doctor/query/organ/services")
    Observable<ResponseBody<List<ServiceSettingHospitalEntity>>> getServiceSettingHospitalList(@Body ReqWebBody entity);

    /**
     * 查詢医生的诊费
     *
     * @param doctorId 医生id
     * @return
     */
    @POST("/doctor/api/v1/doctorserviceinfo/selectbygroupcode")
    Observable<ResponseBody<List<ServiceSettingHospitalDetailsListEntity>>> getServiceSettingHospitalDetailsList(@Query("doctorId") long doctorId,
                                                                                                                 @Query("groupCode") int groupCode);

    /**
     * 查詢单次出诊费用
     *
     * @param doctorId 医生id
     * @return
     */
    @POST("/cloud/doctorbasedata/doctor/query/person/services")
    Observable<ResponseBody<List<ServiceSettingPersonalEntity>>> getServiceSettingPersonalList(@Query("doctorId") long doctorId);

    /**
     * 开通出诊服务
     */
    @POST("/cloud/doctorbasedata/doctor/query/organ/doservice")
    Observable<ResponseBody> doDocHosService(@Body ServiceSettingPriceSetEntity entity);

    /**
     * 查詢医生个人分享名片的信息：链接或二维码+二维码的链接（二维码的为服务端整好的图片）+医生工号
     *
     * @param entity 医生Id
     * @return
     */
    @POST("/basedata/doctor/sharecode/query")
    Observable<ResponseBody<CardCodeEntity>> getBusinessCardShareInfo(@Body ReqWebBody entity);


    /**
     * 查詢医生的详细信息
     *
     * @param primaryKey 医生Id
     * @return
     */
    @GET("/doctor/api/v1/doctordetailinfo/primarykey/{id}")
    Observable<ResponseBody<PersonInfoBody>> getQueryDoctorDetailsInfo(@Path("id") long primaryKey);


    /***
     * 意见反馈
     * @param feedBackInfo
     * @return
     */
    @POST("/sysinfo/api/v1/feedback/add")
    Observable<ResponseBody> getFeedbackInfo(@Body FeedbackInfoEntity feedBackInfo);

    /***
     * 专家可完成某个申请
     * @param orderId
     * @return
     */
    @POST("/cloud/consultation/api/v1/consultation/order_expert_accept")
    Observable<ResponseBody> expertAcceptOrder(@Query("orderId") long orderId);

    /**
     * 验证短信验证码
     *
     * @param entity
     * @return
     */
    @POST("/cloud/pushcenter/alismsapi/verifialismsauthcode")
    Observable<ResponseBody> validatePhoneAndCode(@Body ReqWebBody entity);

    /**
     * 验证医生的银行卡
     */
    @POST("/cloud/doctoruser/checkInfo/bankCard/verify")
    Observable<ResponseBody<BankCardEntity>> verifyBankCard(@Query("name") String name,
                                                            @Query("cardNo") String cardNo,
                                                            @Query("idNo") String idNo,
                                                            @Query("phoneNo") String phoneNo,
                                                            @Query("respMessage") String respMessage,
                                                            @Query("respCode") String respCode,
                                                            @Query("bankName") String bankName,
                                                            @Query("bankKind") String bankKind,
                                                            @Query("bankType") String bankType,
                                                            @Query("bankCode") String bankCode);

    /**
     * 解绑医生的银行卡
     *
     * @param entity
     * @return
     */
    @GET("/cloud/doctoruser/api/v1/doctorwallet/cardinfo/delete")
    Observable<ResponseBody> unBundlingBankCard(@Query("doctorId") long entity);

    /**
     * 获取医生的提现金额
     *
     * @param doctorId
     * @return
     */
    @GET("/cloud/doctoruser/api/v1/doctorwallet/withdraw/getsum")
    Observable<ResponseBody> getWithdrawalAmount(@Query("doctorId") long doctorId);


    /**
     * 保存医生头像
     *
     * @param entity
     * @return
     */
    @POST("/cloud/doctoruser/cloudaccount/updateuserinfo/headportrait")
    Observable<ResponseBody> updateHeadImage(@Body ReqWebBody entity);

    /**
     * 编辑患者信息
     *
     * @param entity
     * @return
     */
    @POST("/consultation/api/v1/consultation/update_patientcaseInfo")
    Observable<ResponseBody<OrderApplySuccessEntity>> updateCase(@Body UpdateCaseEntity entity);

    /**
     * 查询我的执业经历-点击编辑
     * /cloud/doctoruser/doctordetailinfo/gethospital_message
     *
     * @return
     */
    @GET("/cloud/doctoruser/doctordetailinfo/gethospital_message")
    Observable<ResponseBody<List<PracticeExperienceInfoEntity>>> getPracticeExperiencel(
            @Query("doctorId") String doctorId);

    /**
     * 选择医院
     * /cloud/doctoruser/doctordetailinfo/gethospital
     */
    @GET("/cloud/doctoruser/doctordetailinfo/gethospital")
    Observable<ResponseBody<List<PracticeExperienceSelectHospitalEntity>>> getPracticeExperiencelSelectHospital(
            @Query("requestParam") String requestParam);

    /**
     * 选择科室
     * /cloud/doctoruser/standardseconddepartment/get_second_department_list
     */
    @GET("/cloud/doctoruser/standardseconddepartment/get_second_department_list")
    Observable<ResponseBody<List<StandardSecondDepartmentEntity>>> getStandardSecondDepartmentList();

    /**
     * 保存执业经历
     * /cloud/doctoruser/doctordetailinfo/savehospital_message
     */
    @POST("/cloud/doctoruser/doctordetailinfo/savehospital_message")
    Observable<ResponseBody> savePracticeExperiencel(@Body SavePracticeExperiencelEntity entity);

    /**
     * 删除执业经历
     * /cloud/doctoruser/doctordetailinfo/deletehospital_relation
     */
    @POST("/cloud/doctoruser/doctordetailinfo/deletehospital_relation")
    Observable<ResponseBody> deletePracticeExperiencel(@Query("id") int doctorId);
}
