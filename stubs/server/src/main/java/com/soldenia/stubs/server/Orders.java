/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A doctor's orders (list, detail, cancel), over the table orders. The
 * consultation stack (/cloud/consultation/...) holds the video and image-text orders (orderType 4, 5); the
 * remote-clinic stack (/cloud/remote/...) the remote-clinic ones (orderType 6). Patient, applying doctor and
 * expert are joined from patients, doctors/experts, hospitals and departments.
 */
final class Orders {

    static final int REMOTE_CLINIC = 6;
    /** Statuses an order can no longer be cancelled in: running, finished, cancelled, draft. */
    static final Set<Integer> NOT_CANCELLABLE = Set.of(30, 40, 50, 56);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Orders() {
    }

    static void register(Router router, DataStore store) {
        // worktable api/v2/IOrderApi#getOrderListV2, api/clc/ClcOutDeptApi#getOrderListV2 → List<OrderItemEntityV2>
        router.add("POST", "/cloud/consultation/api/v1/consultation/app/getOrderList",
                request -> list(store, request.json(), false));
        router.add("POST", "/cloud/remote/api/v1/remote/app/getOrderList",
                request -> list(store, request.json(), true));
        // #getOrderDetail → OrderDetailEntity
        router.add("POST", "/cloud/consultation/api/v1/consultation/report/query_orderDetail",
                request -> detail(store, find(store, "orderViewId", request.required("orderViewId"), false)));
        // the v1 path (api/IOrderApi#getOrderDetail, through OrderModule): the same detail
        router.add("POST", "/consultation/api/v1/consultation/report/query_orderDetail",
                request -> detail(store, find(store, "orderViewId", request.required("orderViewId"), false)));
        router.add("POST", "/cloud/remote/api/v1/remote/query_orderDetail",
                request -> detail(store, find(store, "orderViewId", request.required("orderViewId"), true)));
        // #cancleOrder → OrderDetailEntity of the cancelled order
        router.add("POST", "/cloud/consultation/api/v1/MyClinic/updateOrderStatusByOrderIdAndClose",
                request -> cancel(store, request, false));
        router.add("POST", "/cloud/remote/api/v1/remoteMyClinic/updateOrderStatusByOrderIdAndClose",
                request -> cancel(store, request, true));
    }

    /**
     * Body OrderItemRequestEntityV2 {doctorId, produce, orderStatus, orderTypes, serarchParam, pageIndex,
     * pageSize}: the orders of this stack the doctor takes part in; produce 1 = those it applied for (docId),
     * 2 = those it received (expertId), none = both; orderStatus / orderTypes: only those values (none = all);
     * serarchParam: the patient's name, the order number, the chief complaint or the expert's name contains
     * it (any case). Newest first; page pageIndex (from 1) of pageSize.
     */
    static List<JsonObject> list(DataStore store, JsonObject body, boolean remote) {
        long doctorId = Long.parseLong(Request.requiredField(body, "doctorId"));
        int pageIndex = Integer.parseInt(Request.requiredField(body, "pageIndex"));
        int pageSize = Integer.parseInt(Request.requiredField(body, "pageSize"));
        if (pageIndex < 1 || pageSize < 1) {
            throw new ApiError(400, "pageIndex and pageSize start at 1");
        }
        Set<Integer> produce = ints(body, "produce");
        Set<Integer> statuses = ints(body, "orderStatus");
        Set<Integer> types = ints(body, "orderTypes");
        String key = Rows.str(body, "serarchParam");
        String search = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.where("orders", order -> inStack(order, remote))) {
            boolean applied = Rows.is(order, "docId", doctorId);
            boolean received = Rows.is(order, "expertId", doctorId);
            if (!(produce.isEmpty() ? applied || received : produce.contains(1) && applied || produce.contains(2) && received)
                    || !statuses.isEmpty() && !statuses.contains(Rows.intOf(order, "orderStatus"))
                    || !types.isEmpty() && !types.contains(Rows.intOf(order, "orderType"))) {
                continue;
            }
            JsonObject item = item(store, order, applied);
            if (search.isEmpty() || contains(item, "patientName", search) || contains(item, "orderViewId", search)
                    || contains(item, "patCaseMainSuit", search) || contains(item, "expertName", search)) {
                found.add(item);
            }
        }
        found.sort(Comparator.comparing((JsonObject item) -> String.valueOf(Rows.str(item, "orderCreateTimeStr"))).reversed());
        int from = Math.min(found.size(), (pageIndex - 1) * pageSize);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + pageSize)));
    }

    /** One row of the list, OrderItemEntityV2; procedure 1 = the doctor applied for it, 2 = received it. */
    private static JsonObject item(DataStore store, JsonObject order, boolean applied) {
        JsonObject detail = detail(store, order);
        JsonObject item = new JsonObject();
        for (String name : new String[] {"orderId", "orderViewId", "orderStatus", "orderType", "orderApplicationChannels",
                "patientName", "patientAge", "patientSex", "patCaseMainSuit", "docHosName", "expertName", "expertHosName",
                "orderCreateTimeStr", "orderUpdateTimeStr", "orderBeginTime", "consultationTime"}) {
            item.add(name, detail.get(name));
        }
        item.add("mainSuit", detail.get("patCaseMainSuit"));
        item.add("expertDeptName", detail.get("expertDepName"));
        item.add("startTime", detail.get("orderBeginTime"));
        item.add("endTime", detail.get("orderFinishTime"));
        item.add("finishTime", detail.get("orderFinishTime"));
        item.add("closeTime", order.get("orderClosedTime"));
        item.addProperty("procedure", applied ? 1 : 2);
        item.addProperty("isHaveReport", Rows.is(order, "isReport", 1) ? 1 : 0);
        return item;
    }

    /** OrderDetailEntity: the order's own members, with the patient, applying doctor and expert joined. */
    static JsonObject detail(DataStore store, JsonObject order) {
        JsonObject detail = order.deepCopy();
        String created = Rows.str(order, "orderCreateTimeStr");
        if (Rows.str(order, "orderUpdateTimeStr") == null) {
            detail.addProperty("orderUpdateTimeStr", created);
        }
        String date = Rows.str(order, "consultationDate");
        if (date != null && Rows.str(order, "orderBeginTime") == null) {
            String time = Rows.str(order, "consultationTime");
            detail.addProperty("orderBeginTime", time == null ? date : date + " " + time);
        }
        Long patientId = Rows.longOf(order, "patientId");
        JsonObject patient = patientId == null ? null : store.first("patients", row -> Rows.is(row, "id", patientId));
        if (patient != null) {
            detail.addProperty("patientName", Rows.str(patient, "name"));
            detail.addProperty("patientAge", Rows.str(patient, "age"));
            detail.addProperty("patientSex", Rows.intOf(patient, "gender"));
            detail.addProperty("patientTel", Rows.str(patient, "mobileNumber"));
            detail.addProperty("patIdCard", Rows.str(patient, "idCard"));
        }
        person(store, detail, "doc", "Dep", Rows.longOf(order, "docId"));
        person(store, detail, "expert", "Dep", Rows.longOf(order, "expertId"));
        return detail;
    }

    /** Fills {prefix}Name, {prefix}Tel, {prefix}HosId/HosName, {prefix}DepId/DepName of a doctor or expert. */
    private static void person(DataStore store, JsonObject detail, String prefix, String dep, Long id) {
        if (id == null) {
            return;
        }
        JsonObject person = store.first("doctors", row -> Rows.is(row, "id", id));
        if (person == null) {
            person = store.first("experts", row -> Rows.is(row, "doctorId", id));
        }
        if (person == null) {
            return;
        }
        Long hospitalId = Rows.longOf(person, "hospitalId");
        Long deptId = Rows.longOf(person, "deptId");
        JsonObject hospital = hospitalId == null ? null : store.first("hospitals", row -> Rows.is(row, "hospitalId", hospitalId));
        JsonObject dept = deptId == null ? null : store.first("departments", row -> Rows.is(row, "deptId", deptId));
        detail.addProperty(prefix + "Name", Rows.str(person, "name"));
        detail.addProperty(prefix + "Tel", Rows.str(person, "mobileNumber"));
        detail.addProperty(prefix + "HosId", hospitalId);
        detail.addProperty(prefix + "HosName", hospital == null ? null : Rows.str(hospital, "hospitalName"));
        detail.addProperty(prefix + dep + "Id", deptId);
        detail.addProperty(prefix + dep + "Name", dept == null ? null : Rows.str(dept, "deptName"));
    }

    /**
     * Query orderId, closeId (who cancels), closeType, cancelReason: the order goes to status 50 with the close
     * recorded (closeId, closeType, cancelReason, orderClosedTime). Unknown order: 404; closeId not the applying
     * doctor: 403; an order running, finished, cancelled or a draft: 400.
     */
    static JsonObject cancel(DataStore store, Request request, boolean remote) {
        JsonObject order = find(store, "orderId", request.required("orderId"), remote);
        long closeId = request.longParam("closeId");
        synchronized (store) {
            if (!Rows.is(order, "docId", closeId)) {
                throw new ApiError(403, "only the applying doctor cancels order " + Rows.str(order, "orderId"));
            }
            if (NOT_CANCELLABLE.contains(Rows.intOf(order, "orderStatus"))) {
                throw new ApiError(400, "order " + Rows.str(order, "orderId") + " can no longer be cancelled");
            }
            order.addProperty("orderStatus", Dashboards.CANCELLED);
            order.addProperty("closeId", closeId);
            order.addProperty("closeType", request.param("closeType"));
            order.addProperty("cancelReason", request.param("cancelReason"));
            order.addProperty("orderClosedTime", LocalDateTime.now().format(TIME));
        }
        return detail(store, order);
    }

    static JsonObject find(DataStore store, String field, String value, boolean remote) {
        JsonObject order = store.first("orders", row -> value.equals(Rows.str(row, field)) && inStack(row, remote));
        if (order == null) {
            throw new ApiError(404, "no order " + value);
        }
        return order;
    }

    private static boolean inStack(JsonObject order, boolean remote) {
        return Rows.is(order, "orderType", REMOTE_CLINIC) == remote;
    }

    private static Set<Integer> ints(JsonObject body, String name) {
        Set<Integer> values = new HashSet<>();
        JsonElement element = body.get(name);
        if (element != null && element.isJsonArray()) {
            for (JsonElement value : (JsonArray) element) {
                values.add(value.getAsInt());
            }
        }
        return values;
    }

    private static boolean contains(JsonObject item, String name, String search) {
        String value = Rows.str(item, name);
        return value != null && value.toLowerCase(Locale.ROOT).contains(search);
    }
}
