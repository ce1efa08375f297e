/*
 * Redirects most order requests of OrderModule to ClcOutDeptApi. Each override gets the API
 * through createFitApi, calls the matching endpoint with its arguments, and composes
 * SchedulesSwitch.applySchedulers onto the result. There are three exceptions: getOrderListV2
 * first packs its arguments into an OrderItemRequestEntityV2, getDicomShareUrl goes to IOrderApi,
 * and updateOrder defers to OrderModule. Methods not overridden here keep the superclass
 * behaviour.
 */
package com.soldenia.doctor.worktable.module.clc;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderApplyEntity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntityV2;
import com.soldenia.common.byh.entity.SubscribeTimeEntity;
import com.soldenia.common.util.SchedulesSwitch;
import com.soldenia.doctor.worktable.api.clc.ClcOutDeptApi;
import com.soldenia.doctor.worktable.api.v2.IOrderApi;
import com.soldenia.doctor.worktable.entity.DoctorConsultationAllOrderEntity;
import com.soldenia.doctor.worktable.entity.OrderApplySuccessEntity;
import com.soldenia.doctor.worktable.entity.v2.OrderItemRequestEntityV2;
import com.soldenia.doctor.worktable.module.impl.OrderModule;

import io.reactivex.Observable;

import java.util.List;

public class ClcOrderModule extends OrderModule {

    public ClcOrderModule() {
    }

    @Override
    public Observable<ResponseBody<OrderApplySuccessEntity>> newApplyOrder(OrderApplyEntity orderApplyEntity) {
        // Creates the order through createNewOrder on ClcOutDeptApi, replacing OrderModule's
        // version.
        return createFitApi(ClcOutDeptApi.class)
                .createNewOrder(orderApplyEntity)

                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * An explicit override that still delegates to OrderModule, so order updates do not go through
     * ClcOutDeptApi.
     */
    @Override
    public Observable<ResponseBody<OrderApplySuccessEntity>> updateOrder(OrderApplyEntity orderApplyEntity) {
        return super.updateOrder(orderApplyEntity);
    }

    /**
     * Each sign overload keeps its arity: the two-argument call reaches the two-argument endpoint.
     */
    @Override
    public Observable<ResponseBody> uploadPatientSign(String mId, String signPath) {
        return createFitApi(ClcOutDeptApi.class)
                .uploadPatientSign(mId, signPath)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> uploadPatientSign(String mId, String signPath, String claimsCode) {
        // The three-argument call passes claimsCode through as the third value.
        return createFitApi(ClcOutDeptApi.class)
                .uploadPatientSign(mId,signPath, claimsCode)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<OrderItemEntityV2>>> getOrderListV2(Integer doctorId, List businessType, List startStatus,
                                                                            List endStatus, String userName, int page, int pageNum) {

        // The request object is filled field by field. businessType becomes produce, startStatus
        // becomes orderStatus, endStatus becomes orderTypes, userName the search parameter, page
        // the page index and pageNum the page size.
        OrderItemRequestEntityV2 order = new OrderItemRequestEntityV2();
        order.setDoctorId(doctorId);
        order.setProduce(businessType);
        order.setOrderStatus(startStatus);
        order.setOrderTypes(endStatus);
        order.setSerarchParam(userName);
        order.setPageIndex(page);
        order.setPageSize(pageNum);
        return createFitApi(ClcOutDeptApi.class)
                .getOrderListV2(order)
                .compose(SchedulesSwitch.applySchedulers());
    }


    /**
     * 获取订单详情
     */
    @Override
    public Observable<ResponseBody<OrderDetailEntity>>
    getOrderDetail(String orderId) {

        return createFitApi(ClcOutDeptApi.class)
                .getOrderDetail(orderId)

                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * 取消订单
     */
    @Override
    public Observable<ResponseBody>
    cancleOrder(String orderId, String closeMode, String closeCode, String cancleReason) {

        // Arguments reach cancleOrder on ClcOutDeptApi in the order received; here the second and
        // third are named closeMode and closeCode.
        return createFitApi(ClcOutDeptApi.class)
                .cancleOrder(orderId, closeMode, closeCode, cancleReason)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<String>> getDicomShareUrl(String expireTime, String studyUUids) {
        // Unlike the other overrides, this uses IOrderApi, whose endpoint is named getDicomUrl.
        return createFitApi(IOrderApi.class)
                .getDicomUrl(expireTime,studyUUids)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<Integer>> getOrderPayStatus(String orderId) {
        return createFitApi(ClcOutDeptApi.class)
                .getOrderPayStatus(orderId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<String>>> getSubscribeDate() {
        return createFitApi(ClcOutDeptApi.class)
                .getSubscribeDate()
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> subscribeExpert(int page, String date, String time) {

        return createFitApi(ClcOutDeptApi.class)
                .subscribeExpert(page, date, time)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> expertAcceptOrder(long hosId) {

        // The long named hosId is forwarded unchanged; the interface calls this argument orderId.
        return createFitApi(ClcOutDeptApi.class)
                .expertAcceptOrder(hosId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<SubscribeTimeEntity>>> getSubscribeTimeAndCount(int page, String startDate) {

        // Maps to getSubscribeTime on ClcOutDeptApi, with page and startDate in the same order.
        return createFitApi(ClcOutDeptApi.class)
                .getSubscribeTime(page, startDate)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> updateConsulationReport(
            String planId, int confirmOrderType, String comment, String editPointsUuid, String patientRepUuid) {

        // The five values pass straight through in order; nothing here checks or trims the
        // strings.
        return createFitApi(ClcOutDeptApi.class)
                .updateConsulationReport(planId, confirmOrderType, comment, editPointsUuid, patientRepUuid)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<DoctorConsultationAllOrderEntity>>> updateDoctorManagerConsultationInfo(
            long doctorId, long orgId, int pageNumber, int pageNumberSize, long hosId) {

        // The endpoint is upDataConsultationDoctorAllOrder; hosId comes last, matching the
        // interface order.
        return createFitApi(ClcOutDeptApi.class)
                .upDataConsultationDoctorAllOrder(doctorId, orgId, pageNumber, pageNumberSize, hosId)
                .compose(SchedulesSwitch.applySchedulers());
    }

}
