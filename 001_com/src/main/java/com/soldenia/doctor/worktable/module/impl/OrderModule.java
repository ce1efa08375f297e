/*
 * Maps the doctor worktable's order, consultation report, scheduling, service setting, account,
 * bank card, withdrawal, practice experience and SMS operations onto IOrderApi. Most methods
 * create the API through either createApi2 or createFitApi, depending on the method, forward their
 * arguments and compose SchedulesSwitch.applySchedulers() before returning the Observable. A few
 * build the request body themselves (ReqWebBody, SmsAuthReq) or change the caller's entity before
 * sending it. The only field is set in the constructor, and no data is kept between calls.
 */
package com.soldenia.doctor.worktable.module.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.entity.ConsulationReportItemEntity;
import com.soldenia.common.byh.entity.OrderApplyEntity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.OrderItemEntityV2;
import com.soldenia.common.byh.entity.PersonInfoBody;
import com.soldenia.common.byh.entity.SubscribeTimeEntity;
import com.soldenia.common.byh.entity.UpdateCaseEntity;
import com.soldenia.common.byh.entity.req.ReqWebBody;
import com.soldenia.common.byh.entity.req.SmsAuthReq;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.common.byh.module.IFileModule;
import com.soldenia.common.byh.module.impl.UpFileModule;
import com.soldenia.common.util.SchedulesSwitch;
import com.soldenia.doctor.worktable.api.IOrderApi;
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
import com.soldenia.doctor.worktable.entity.v2.ConsulationInfoEntity;
import com.soldenia.doctor.worktable.entity.v2.DocDetailEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;

import io.reactivex.Observable;

import java.util.List;

public class OrderModule extends BaseModel implements IOrderModule {

    /**
     * Held as the IFileModule interface type. The constructor assigns a new UpFileModule, so each
     * OrderModule owns its own instance.
     */
    private IFileModule mFileModule;

    public OrderModule() {
        mFileModule = new UpFileModule();
    }

    /**
     * produceId is turned into text by string concatenation before the call, so 12 becomes "12"
     * and a null Integer becomes the text "null" instead of throwing. status and page pass through
     * as ints.
     */
    @Override
    public Observable<ResponseBody<List<PatientDetailEntity>>> getPatientNewApplyList(Integer produceId, int status, int page) {
        return createApi2(IOrderApi.class).getPatientNewApplyList(produceId + "", status, page)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> cancleOrder(String orderId, String code, String value, String reason) {
        return null;
    }

    /**
     * Two overloads share this name but reach different endpoints. This two-argument form calls
     * IOrderApi.uploadPatientSign, while the three-argument form below calls
     * uploadPatientWriteSign and adds typeWork.
     */
    @Override
    public Observable<ResponseBody> uploadPatientSign(String patientId, String sign) {
        return createApi2(IOrderApi.class).uploadPatientSign(patientId, sign)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> uploadPatientSign(String patientId, String sign, String typeWork) {
        return createApi2(IOrderApi.class).uploadPatientWriteSign(patientId, sign, typeWork)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Sends the entity as given to createNewOrder. By contrast, updateOrder overwrites the id of
     * the same entity type before sending it.
     */
    @Override
    public Observable<ResponseBody<OrderApplySuccessEntity>> newApplyOrder(OrderApplyEntity orderApplyEntity) {
        return createApi2(IOrderApi.class).createNewOrder(orderApplyEntity)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<OrderDetailEntity>> getOrderDetail(String orderId) {
        return createApi2(IOrderApi.class).getOrderDetail(orderId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<Integer>> getOrderPayStatus(String orderId) {
        return null;
    }

    /**
     * The five int filters are forwarded by position, in the same order as the parameters. Because
     * all of them are int, a caller that swaps statusType and orderStatus gets no compile error.
     */
    @Override
    public Observable<ResponseBody<List<OrderItemEntity>>> getOrderList(int produceId, int statusType, int orderStatus, int page, int consultationType) {
        return createApi2(IOrderApi.class).getOrderList(produceId, statusType, orderStatus, page, consultationType)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<OrderItemEntityV2>>> getOrderListV2(Integer produceId, List orderStatus, List nurseStatus, List orderType, String keyword, int pageNumber, int pageSize) {
        return null;
    }

    /**
     * Forwards the report fields in parameter order. way is the only int, and the Strings are sent
     * unchanged, with no check for empty text here.
     */
    @Override
    public Observable<ResponseBody> updateConsulationReport(String orderId, int way, String jianyi, String autograph, String picReport) {
        return createApi2(IOrderApi.class).updateConsulationReport(orderId, way, jianyi, autograph, picReport)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<ConsulationReportItemEntity>>> getConsulationReportList(int produceId, int consultationType, int page, int pageSize, String keyword) {
        return createApi2(IOrderApi.class).getConsulationReportList(produceId, consultationType, page, pageSize, keyword)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<TodayWorkEntity>> getTodayWorkInfo(int produceId) {
        return createApi2(IOrderApi.class).getTodayWorkInfo(produceId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Wraps the numeric id in a new ReqWebBody and sets only its id, so String.valueOf turns 1024L
     * into "1024". The body goes through createFitApi to getDoctorAccountBalance, and the result
     * is typed as DocDetailEntity.
     */
    public Observable<ResponseBody<DocDetailEntity>> upDoctorAccountBalance(long doctorId){
        ReqWebBody reqWebBody = new ReqWebBody();
        reqWebBody.setId(String.valueOf(doctorId));
        return createFitApi(IOrderApi.class).getDoctorAccountBalance(reqWebBody)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Despite the upload prefix, this forwards the bill query entity unchanged to the API's
     * getDoctorAccountBillinfo.
     */
    @Override
    public Observable<ResponseBody<AccountBillinfoDataEntity>> uploadDoctorAccountBillinfo(AccountBillInfoEntity accountBillInfoEntity) {
        return createFitApi(IOrderApi.class).getDoctorAccountBillinfo(accountBillInfoEntity)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * doctorId goes out as a long and withdrawal as text, both unchanged. No amount parsing or
     * range check happens here.
     */
    public Observable<ResponseBody<RequestWithdrawCashDataEntity>> sendRequestWithdrawCash(long doctorId, String withdrawal){
        return createFitApi(IOrderApi.class).requestWithdrawCash(doctorId, withdrawal)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Forwards to getBankCardsInfo. doctorId is a String here, while the withdrawal and unbinding
     * calls take a long.
     */
    public Observable<ResponseBody<BoundBankCardsInfoEntity>> sendDoctorBankCardsInfo(String doctorId){
        return createFitApi(IOrderApi.class).getBankCardsInfo(doctorId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Sends a BankCardsSaveRequestEntity to getBoundBankCardsInfo and returns an untyped
     * ResponseBody, so no typed data comes back.
     */
    public Observable<ResponseBody> getBankCardsBoundStatus(BankCardsSaveRequestEntity bankCardsSaveRequestEntity){
        return createFitApi(IOrderApi.class).getBoundBankCardsInfo(bankCardsSaveRequestEntity)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Sends only the phone number to sendWithdrawCashSmsMsg. By contrast, sendSmsAuthCode wraps
     * the number in an SmsAuthReq with fixed settings.
     */
    public Observable<ResponseBody> sendWithdrawCashSmsMsgStatus(String phone){
        return createFitApi(IOrderApi.class).sendWithdrawCashSmsMsg(phone)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Paged patient lookup in which pageIndex and pageNum pass through in that order. mKeyword is
     * sent as is, with no trimming or null check here.
     */
    public Observable<ResponseBody<DoctorManagerPatientsInfoDataEntity>> sendDoctorManagerPatientsInfo(long doctorId , int pageIndex , int pageNum , String mKeyword ){
        return createFitApi(IOrderApi.class).getDoctorManagerPatientsInfo( doctorId ,  pageIndex,  pageNum ,  mKeyword)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Uses createApi2, unlike the account and patient-list calls above, which use createFitApi.
     * The ids and paging values go by position to updateDoctorManagerPatientsInfo.
     */
    @Override
    public Observable<ResponseBody<List<DoctorRegisteredAllOrderEntity>>> updateDoctorManagerPatientsInfo(long creatorid, long patientid, int pageindex, int pagesize) {
        return createApi2(IOrderApi.class).updateDoctorManagerPatientsInfo(creatorid,patientid,pageindex,pagesize)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Forwards to upDataConsultationDoctorAllOrder with the same first four arguments as the
     * registered-order call above, plus organid as a fifth argument.
     */
    @Override
    public Observable<ResponseBody<List<DoctorConsultationAllOrderEntity>>> updateDoctorManagerConsultationInfo(long creatorid, long patientid, int pageindex, int pagesize, long organid) {
        return createApi2(IOrderApi.class).upDataConsultationDoctorAllOrder(creatorid,patientid,pageindex,pagesize,organid)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<DoctorRegisteredInfoListEntity>>> getRegistrationInfoList(long creatorId, int pageIndex, int pageNum) {
        return createApi2(IOrderApi.class).getRegistrationInfoList(creatorId,pageIndex,pageNum)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<String>>> getSubscribeDate() {
        return createApi2(IOrderApi.class).getSubscribeDate()
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Forwards to IOrderApi.getSubscribeTime with orderId and time as given. time is text, so the
     * caller sets its format.
     */
    @Override
    public Observable<ResponseBody<List<SubscribeTimeEntity>>> getSubscribeTimeAndCount(int orderId, String time) {
        return createApi2(IOrderApi.class).getSubscribeTime(orderId,time)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Takes the same orderId and time arguments as getSubscribeTimeAndCount, plus timeType, and
     * forwards all three in that order.
     */
    @Override
    public Observable<ResponseBody> subscribeExpert(int orderId, String time, String timeType) {
        return createApi2(IOrderApi.class).subscribeExpert(orderId,time,timeType)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<SchedulingManagerCalenderEntity>>> getSchedulingCalenderList(long id, long orId) {
        return createApi2(IOrderApi.class).getSchedulingCalenderList(id,orId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<ScheduleManagerOrgerListEntity>> getSchedulingOrderList(long id, int pageIndex, int pageNum) {
        return createApi2(IOrderApi.class).getSchedulingOrderList(id,pageIndex,pageNum)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * The neighbouring service-setting lookups pass ids as separate arguments through createApi2.
     * This one instead packs doctorId and organId into a new ReqWebBody and sends it through
     * createFitApi. Both values go in unchanged, including null.
     */
    @Override
    public Observable<ResponseBody<List<ServiceSettingHospitalEntity>>> getServiceSettingHospitalList(String doctorId, String organId) {
        ReqWebBody reqWebBody = new ReqWebBody();
        reqWebBody.setDoctorId(doctorId);
        reqWebBody.setOrganId(organId);
        return createFitApi(IOrderApi.class).getServiceSettingHospitalList(reqWebBody)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * doctorId is a long here, while getServiceSettingHospitalList takes it as a String, so
     * callers convert between the two forms.
     */
    @Override
    public Observable<ResponseBody<List<ServiceSettingHospitalDetailsListEntity>>> getServiceSettingHospitalDetailsList(long doctorId, int groupCode) {
        return createApi2(IOrderApi.class).getServiceSettingHospitalDetailsList(doctorId,groupCode)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<ServiceSettingPersonalEntity>>> getServiceSettingPersonalList(long doctorId) {
        return createApi2(IOrderApi.class).getServiceSettingPersonalList(doctorId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> doDocHosService(ServiceSettingPriceSetEntity serviceSettingPriceSetEntity) {
        return createFitApi(IOrderApi.class).doDocHosService(serviceSettingPriceSetEntity)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<CardCodeEntity>> getBusinessCardShareInfo(ReqWebBody web) {
        return createFitApi(IOrderApi.class).getBusinessCardShareInfo(web)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<PersonInfoBody>> getQueryDoctorDetailsInfo(long leaderId) {
        return createFitApi(IOrderApi.class).getQueryDoctorDetailsInfo(leaderId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * The caller's entity is changed in place, so the caller's object keeps its new id after the
     * call returns. The copy must happen before the request because the same object is what gets
     * sent; without it, the request would carry whatever id the entity held before.
     */
    @Override
    public Observable<ResponseBody<OrderApplySuccessEntity>> updateOrder(OrderApplyEntity orderApplyEntity) {
        //根据id去修改
        orderApplyEntity.setId(orderApplyEntity.getOrderId());
        return createApi2(IOrderApi.class).updateOrder(orderApplyEntity)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> getFeedbackInfo(FeedbackInfoEntity feedbackInfoEntity){
        return createFitApi(IOrderApi.class).getFeedbackInfo(feedbackInfoEntity)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<Integer>> getTodaySubscribeInfo(int id) {
        return createApi2(IOrderApi.class).getTodaySubscribeInfo(id)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> expertAcceptOrder(long orderId){
        return createApi2(IOrderApi.class).expertAcceptOrder(orderId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Sends the caller's ReqWebBody unchanged. Unlike upDoctorAccountBalance, this method does not
     * build the body itself.
     */
    @Override
    public Observable<ResponseBody> validatePhoneAndCode(ReqWebBody reqWebBody){
        return createFitApi(IOrderApi.class).validatePhoneAndCode(reqWebBody)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Unpacks ten getters of the entity into separate arguments, in a fixed order that must match
     * the parameter list of IOrderApi.verifyBankCard. A null entity throws NullPointerException at
     * the first getter, before any request is built. respMessage and respCode are also taken from
     * the entity and sent.
     */
    @Override
    public Observable<ResponseBody<BankCardEntity>> verifyBankCard(BankCardEntity bankCardEntity){
        return createFitApi(IOrderApi.class).verifyBankCard(bankCardEntity.getName(),
                bankCardEntity.getCardNo(),
                bankCardEntity.getIdNo(),
                bankCardEntity.getPhoneNo(),
                bankCardEntity.getRespMessage(),
                bankCardEntity.getRespCode(),
                bankCardEntity.getBankName(),
                bankCardEntity.getBankKind(),
                bankCardEntity.getBankType(),
                bankCardEntity.getBankCode())
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Takes doctorId as a long and forwards it unchanged; this class keeps no card data, so
     * nothing local is cleared.
     */
    @Override
    public Observable<ResponseBody> unBundlingBankCard(long doctorId){
        return createFitApi(IOrderApi.class).unBundlingBankCard(doctorId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> getWithdrawalAmount(long doctorId) {
        return createFitApi(IOrderApi.class).getWithdrawalAmount(doctorId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> updateHeadImage(String token,ReqWebBody reqWebBody) {
        return createFitApi(IOrderApi.class).updateHeadImage(reqWebBody)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Returns the same OrderApplySuccessEntity type as newApplyOrder and updateOrder. It sends an
     * UpdateCaseEntity and does not set any id first.
     */
    @Override
    public Observable<ResponseBody<OrderApplySuccessEntity>> updateCase(UpdateCaseEntity updateCaseEntity) {
        return createApi2(IOrderApi.class).updateCase(updateCaseEntity)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * The practice-experience methods below all use createApi2. This fetch takes doctorId as text,
     * the hospital search takes a free-text key and delete takes an int id.
     */
    @Override
    public Observable<ResponseBody<List<PracticeExperienceInfoEntity>>> getPracticeExperiencel(String doctorId) {
        return createApi2(IOrderApi.class).getPracticeExperiencel(doctorId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<PracticeExperienceSelectHospitalEntity>>> getPracticeExperiencelSelectHospital(String key) {
        return createApi2(IOrderApi.class).getPracticeExperiencelSelectHospital(key)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<StandardSecondDepartmentEntity>>> getStandardSecondDepartmentList() {
        return createApi2(IOrderApi.class).getStandardSecondDepartmentList()
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Saves the entity unchanged. Unlike updateOrder, no id is copied or set before sending.
     */
    @Override
    public Observable<ResponseBody> savePracticeExperiencel(SavePracticeExperiencelEntity entity) {
        return createApi2(IOrderApi.class).savePracticeExperiencel(entity)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> deletePracticeExperiencel(int id) {
        return createApi2(IOrderApi.class).deletePracticeExperiencel(id)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Only the phone number comes from the caller. The app code, template code, user type and SDK
     * type are fixed strings set on every request, so changing any of them changes every SMS code
     * request sent through this method. The result is typed as LoginSuccess.
     */
    @Override
    public Observable<ResponseBody<LoginSuccess>> sendSmsAuthCode(String phone) {
        SmsAuthReq smsAuthReq = new SmsAuthReq();
        smsAuthReq.setPhone(phone);
        smsAuthReq.setSmsAppCode("EHOS_BYH");
        smsAuthReq.setTemplateCode("SMS_112470358");
        smsAuthReq.setUserType("1");
        smsAuthReq.setAppSdkType("ali");
        return createFitApi(IOrderApi.class).sendSmsAuthCode(smsAuthReq)
                .compose(SchedulesSwitch.applySchedulers());
    }


    @Override
    public Observable<ResponseBody<String>> getDicomShareUrl(String ramdomStr, String studyInstanceUID) {
        return null;
    }

    @Override
    public Observable<ResponseBody<ConsulationInfoEntity>> getConsulationInfo(String consulationId) {
        return null;
    }

    @Override
    public Observable<ResponseBody<String>> getSignShareUrl(String signId) {
        return null;
    }
}
