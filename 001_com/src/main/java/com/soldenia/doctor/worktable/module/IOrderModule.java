/*
 * Declares the doctor workbench's order, scheduling, service-setting, profile and bank-card
 * requests. Each call returns an RxJava Observable of a ResponseBody wrapper. The wrapper is typed
 * with the expected payload, or left raw where no payload is declared. ClcOrderModule is one
 * implementation: it gets an API object through createFitApi, calls the matching endpoint, and
 * composes SchedulesSwitch.applySchedulers onto the result. Methods it does not override keep its
 * OrderModule superclass behaviour.
 */
package com.soldenia.doctor.worktable.module;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.ConsulationReportItemEntity;
import com.soldenia.common.byh.entity.OrderApplyEntity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.OrderItemEntityV2;
import com.soldenia.common.byh.entity.PersonInfoBody;
import com.soldenia.common.byh.entity.SubscribeTimeEntity;
import com.soldenia.common.byh.entity.UpdateCaseEntity;
import com.soldenia.common.byh.entity.req.ReqWebBody;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.doctor.worktable.entity.AccountBillInfoEntity;
import com.soldenia.doctor.worktable.entity.AccountBillinfoDataEntity;
import com.soldenia.doctor.worktable.entity.BankCardEntity;
import com.soldenia.doctor.worktable.entity.DoctorConsultationAllOrderEntity;
import com.soldenia.doctor.worktable.entity.DoctorRegisteredAllOrderEntity;
import com.soldenia.doctor.worktable.entity.DoctorRegisteredInfoListEntity;
import com.soldenia.doctor.worktable.entity.FeedbackInfoEntity;
import com.soldenia.doctor.worktable.entity.OrderApplySuccessEntity;
import com.soldenia.doctor.worktable.entity.PracticeExperienceInfoEntity;
import com.soldenia.doctor.worktable.entity.PracticeExperienceSelectHospitalEntity;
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
import com.soldenia.doctor.worktable.entity.v2.ConsulationInfoEntity;

import io.reactivex.Observable;

import java.util.List;

public interface IOrderModule {

    //h获取患者申请列表
    Observable<ResponseBody<List<PatientDetailEntity>>> getPatientNewApplyList(Integer doctorId, int page, int pageNum);

    //取消订单
    Observable<ResponseBody> cancleOrder(String orderId, String closeId, String closeType, String cancleReason);

    /**
     * Overloaded with the three-argument form below, which adds one more string; ClcOrderModule
     * forwards each to the uploadPatientSign of the same arity on ClcOutDeptApi.
     */
    Observable<ResponseBody> uploadPatientSign(String orderId, String patientSignUrl);

    Observable<ResponseBody> uploadPatientSign(String orderId, String patientSignUrl, String relationShip);


    /**
     * Submits a new order application; its OrderApplySuccessEntity payload is the same type that
     * updateOrder and updateCase emit.
     */
    Observable<ResponseBody<OrderApplySuccessEntity>>
    newApplyOrder(OrderApplyEntity orderApplyEntity);

    Observable<ResponseBody<AccountBillinfoDataEntity>>
    uploadDoctorAccountBillinfo(AccountBillInfoEntity accountBillInfoEntity);

    Observable<ResponseBody<OrderDetailEntity>>
    getOrderDetail(String orderId);

    /**
     * The payload is a bare Integer whose values this interface does not define.
     */
    Observable<ResponseBody<Integer>>
    getOrderPayStatus(String orderId);

    /**
     * Older list query keyed by doctor id and a numeric type; getOrderListV2 adds list filters and
     * a search key.
     */
    Observable<ResponseBody<List<OrderItemEntity>>>
    getOrderList(int doctorId, int type, int page, int pageNum, int pageSize);

    //医生端获取订单列表
    Observable<ResponseBody<List<OrderItemEntityV2>>>
    getOrderListV2(Integer doctorId, List produce, List orderType, List orderStatus,
                   String searchKey, int pageNum, int pageSize);

    /**
     * Raw ResponseBody, so callers get only the wrapper and no typed payload; ClcOrderModule
     * passes all five arguments through in order.
     */
    Observable<ResponseBody>
    updateConsulationReport(String orderId, int type, String treatResult, String signImg, String reportPic);


    /**
     * The update prefix aside, the payload is a page of DoctorRegisteredAllOrderEntity rows for
     * one doctor and organisation.
     */
    Observable<ResponseBody<List<DoctorRegisteredAllOrderEntity>>>
    updateDoctorManagerPatientsInfo(long doctorId, long orgId, int pageNumber, int pageNumberSize);


    /**
     * Same paging shape as the previous method plus a hospital id as the last argument, which
     * ClcOrderModule forwards in that position.
     */
    Observable<ResponseBody<List<DoctorConsultationAllOrderEntity>>>
    updateDoctorManagerConsultationInfo(long doctorId, long orgId,
                                        int page, int pageNum, long hosId);


    /**
     * Paged by page and pageNumber and narrowed by an int type, the cuser id and a free-text key.
     */
    Observable<ResponseBody<List<ConsulationReportItemEntity>>>
    getConsulationReportList(int page, int pageNumber, int type, int cuser, String searchKey);

    Observable<ResponseBody<TodayWorkEntity>>
    getTodayWorkInfo(int variety);

    Observable<ResponseBody<List<DoctorRegisteredInfoListEntity>>>
    getRegistrationInfoList(long hosId, int deptId, int cuser);


    /**
     * Emits dates as plain strings, with no date type or format fixed by this signature.
     */
    Observable<ResponseBody<List<String>>>
    getSubscribeDate();

    Observable<ResponseBody<List<SubscribeTimeEntity>>>
    getSubscribeTimeAndCount(int page, String startDate);

    /**
     * Books by page number plus date and time strings; the reply carries no typed payload.
     */
    Observable<ResponseBody>
    subscribeExpert(int page, String date, String time);

    Observable<ResponseBody<List<SchedulingManagerCalenderEntity>>>
    getSchedulingCalenderList(long hosId, long doctorId);

    Observable<ResponseBody<ScheduleManagerOrgerListEntity>>
    getSchedulingOrderList(long doctorId,int page, int pageNumber);

    Observable<ResponseBody<List<ServiceSettingHospitalEntity>>>
    getServiceSettingHospitalList( String doctorId, String searchKey);

    Observable<ResponseBody<List<ServiceSettingHospitalDetailsListEntity>>>
    getServiceSettingHospitalDetailsList(long transHospitalId, int produce);

    Observable<ResponseBody<List<ServiceSettingPersonalEntity>>>
    getServiceSettingPersonalList(long doctorId);


    Observable<ResponseBody>
    doDocHosService(ServiceSettingPriceSetEntity priceSetModel);

    /**
     * Takes a whole ReqWebBody rather than separate fields; validatePhoneAndCode and
     * updateHeadImage accept the same body type.
     */
    Observable<ResponseBody<CardCodeEntity>>
    getBusinessCardShareInfo(ReqWebBody pws);

    Observable<ResponseBody<PersonInfoBody>>
    getQueryDoctorDetailsInfo(long doctorId);

    Observable<ResponseBody<OrderApplySuccessEntity>>
    updateOrder(OrderApplyEntity entity);

    Observable<ResponseBody>
    getFeedbackInfo(FeedbackInfoEntity feedbackInfoEntity);

    Observable<ResponseBody<Integer>>
    getTodaySubscribeInfo(int doctorId);


    /**
     * ClcOrderModule names this long hosId but forwards it unchanged to expertAcceptOrder on
     * ClcOutDeptApi.
     */
    Observable<ResponseBody>
    expertAcceptOrder(long orderId);

    Observable<ResponseBody>
    validatePhoneAndCode(ReqWebBody pws);


    /**
     * BankCardEntity is used both as the request and as the emitted payload.
     */
    Observable<ResponseBody<BankCardEntity>>
    verifyBankCard(BankCardEntity bankCardEntity);


    Observable<ResponseBody>
    unBundlingBankCard(long bankCardId);

    /**
     * No typed amount payload is declared, only a raw ResponseBody.
     */
    Observable<ResponseBody>
    getWithdrawalAmount(long doctorId);

    Observable<ResponseBody>
    updateHeadImage(String imagePath, ReqWebBody body);


    Observable<ResponseBody<OrderApplySuccessEntity>>
    updateCase(UpdateCaseEntity updateCaseEntity);


    Observable<ResponseBody<List<PracticeExperienceInfoEntity>>>
    getPracticeExperiencel(String userId);

    Observable<ResponseBody<List<PracticeExperienceSelectHospitalEntity>>>
    getPracticeExperiencelSelectHospital(String hospitalName);

    Observable<ResponseBody<List<StandardSecondDepartmentEntity>>>
    getStandardSecondDepartmentList();

    Observable<ResponseBody>
    savePracticeExperiencel(SavePracticeExperiencelEntity entity);

    Observable<ResponseBody>
    deletePracticeExperiencel(int cuser);


    /**
     * Sending an SMS code emits a LoginSuccess payload rather than an untyped body.
     */
    Observable<ResponseBody<LoginSuccess>>
    sendSmsAuthCode(String mobile);

    /**
     * Both arguments are strings, the expiry and the study UUIDs; ClcOrderModule serves this
     * through IOrderApi rather than ClcOutDeptApi.
     */
    Observable<ResponseBody<String>>
    getDicomShareUrl(String expired, String studyUuids);

    Observable<ResponseBody<ConsulationInfoEntity>>
    getConsulationInfo(String orderId);

    Observable<ResponseBody<String>>
    getSignShareUrl(String orderId);

}
