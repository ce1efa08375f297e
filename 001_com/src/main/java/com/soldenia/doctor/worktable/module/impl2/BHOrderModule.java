/*
 * Wraps order operations in IOrderApi calls, each returned as an Observable with
 * SchedulesSwitch.applySchedulers() applied. Each method picks either createFitApi or createApi2
 * to get the API. Arguments are passed straight through, or first packed into an
 * OrderItemRequestEntityV2 or a JsonObject. No method here changes the response it receives.
 */
package com.soldenia.doctor.worktable.module.impl2;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderApplyEntity;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntityV2;
import com.soldenia.common.util.SchedulesSwitch;
import com.soldenia.doctor.worktable.api.v2.IOrderApi;
import com.soldenia.doctor.worktable.entity.OrderApplySuccessEntity;
import com.soldenia.doctor.worktable.entity.v2.ConsulationInfoEntity;
import com.soldenia.doctor.worktable.entity.v2.OrderItemRequestEntityV2;
import com.soldenia.doctor.worktable.module.impl.OrderModule;

import io.reactivex.Observable;

import java.util.List;

public class BHOrderModule extends OrderModule {
    @Override
    public Observable<ResponseBody<OrderApplySuccessEntity>> newApplyOrder(OrderApplyEntity orderApplyEntity) {
        return ((IOrderApi) createFitApi(IOrderApi.class)).createNewOrder(orderApplyEntity)
                .compose(SchedulesSwitch.applySchedulers());

    }

    @Override
    public Observable<ResponseBody> uploadPatientSign(String orderId, String patientSignUrl, String relationShip) {
        // The patient-sign uploads go through createApi2, while the other order calls in this
        // class go through createFitApi.
        return ((IOrderApi) createApi2(IOrderApi.class))
                .uploadPatientSign(orderId,patientSignUrl,relationShip)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> uploadPatientSign(String orderId, String patientSignUrl) {
        // The two-argument overload sends the same request as the three-argument one, with an
        // empty string in the relationship slot.
        return ((IOrderApi) createApi2(IOrderApi.class))
                .uploadPatientSign(orderId,patientSignUrl,"")
                .compose(SchedulesSwitch.applySchedulers());
    }


    @Override
    public Observable<ResponseBody> cancleOrder(String orderId, String closeId, String closeType, String cancleReason) {
        // All four cancellation fields are passed through as they are, with no null checks.
        return ((IOrderApi) createFitApi(IOrderApi.class))
                .cancleOrder(orderId,closeId,closeType,cancleReason)
                .compose(SchedulesSwitch.applySchedulers());
    }


    @Override
    public Observable<ResponseBody<List<OrderItemEntityV2>>> getOrderListV2(Integer doctorId, List produce, List orderStatus,
                                                                            List orderType, String searchKey, int pageIndex,int pageNum) {
        // Every filter is copied into one request entity. The caller's pageNum becomes the page
        // size and pageIndex becomes the page index; for example, pageIndex 2 and pageNum 20
        // request page 2 with 20 items. The filter lists are raw Lists, so their element types are
        // not checked here.
        OrderItemRequestEntityV2 orderItemRequestEntityV2 = new OrderItemRequestEntityV2();
        orderItemRequestEntityV2.setDoctorId(doctorId);
        orderItemRequestEntityV2.setProduce(produce);
        orderItemRequestEntityV2.setOrderStatus(orderStatus);
        orderItemRequestEntityV2.setOrderTypes(orderType);
        orderItemRequestEntityV2.setSerarchParam(searchKey);
        orderItemRequestEntityV2.setPageIndex(pageIndex);
        orderItemRequestEntityV2.setPageSize(pageNum);
        // The response list is returned exactly as the server sends it, with no local filtering or
        // paging.
        return ((IOrderApi) createFitApi(IOrderApi.class)).getOrderListV2(orderItemRequestEntityV2)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<OrderDetailEntity>> getOrderDetail(String orderUuid) {
        return ((IOrderApi) createFitApi(IOrderApi.class))
                .getOrderDetail(orderUuid)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<String>> getDicomShareUrl(String expired, String stuuids) {
        // Both the expiry value and the study ids are passed through as strings, without parsing.
        return ((IOrderApi) createFitApi(IOrderApi.class))
                .getDicomUrl(expired,stuuids)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<ConsulationInfoEntity>> getConsulationInfo(String userId) {
        // The body pairs the caller's userId, sent as accountId, with a fixed channelCode
        // constant. A null userId becomes JSON null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId",userId);
        jsonObject.addProperty("channelCode", "DOCTOR_ANDROID");
        return ((IOrderApi) createFitApi(IOrderApi.class)).getConsulationInfo(jsonObject)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<Integer>> getOrderPayStatus(String orderUuid) {
        // The pay status comes back as an Integer wrapped in ResponseBody and is not interpreted
        // here.
        return ((IOrderApi) createFitApi(IOrderApi.class)).getOrderPayStatus(orderUuid)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<String>> getSignShareUrl(String openCode) {
        // openCode is the only input; the share URL is returned as the server's string.
        return ((IOrderApi) createFitApi(IOrderApi.class))
                .getSignShareUrl(openCode)
                .compose(SchedulesSwitch.applySchedulers());
    }
}
