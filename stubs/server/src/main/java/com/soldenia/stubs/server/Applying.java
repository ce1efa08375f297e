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
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Submitting an application (expert card, submit, my new applications): the
 * form's OrderApplyEntity becomes an orders row in the status of a new application (6); a new application of
 * the doctor's can be taken up again and improved. Its price is the expert's price for the order type.
 */
final class Applying {

    static final int NEW_APPLICATION = 6;
    /** Channels whose form names an expert: union expert, famous expert, remote clinic with a union expert. */
    private static final Set<Integer> EXPERT_CHANNELS = Set.of(10, 20, 40);
    private static final Set<Integer> CONSULTATION_CHANNELS = Set.of(10, 20, 30);
    private static final Set<Integer> REMOTE_CHANNELS = Set.of(40, 50);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Applying() {
    }

    static void register(Router router, DataStore store) {
        // common ExpertCardFragment.ExpertCardApi#getExpertDetail → ExpertItemEntityV2
        router.add("GET", "/cloud/doctorbasedata/doctor/detail", request -> {
            long doctorId = request.longParam("doctorId");
            JsonObject expert = store.first("experts", e -> Rows.is(e, "doctorId", doctorId));
            if (expert == null) {
                throw new ApiError(404, "no expert " + doctorId);
            }
            return Experts.item(store, expert);
        });
        // worktable api/v2/IOrderApi#createNewOrder, api/clc/ClcOutDeptApi#createNewOrder → OrderApplySuccessEntity
        router.add("POST", "/cloud/consultation/api/v1/consultation/addOrder",
                request -> answer(store, add(store, request, false)));
        router.add("POST", "/cloud/remote/api/v1/remote/addOrder",
                request -> answer(store, add(store, request, true)));
        // worktable api/IOrderApi#updateOrder (OrderModule; ClcOrderModule passes through) → OrderApplySuccessEntity
        router.add("POST", "/consultation/api/v1/consultation/improveOrder",
                request -> answer(store, improve(store, request)));
        // worktable api/IOrderApi#getOrderList → List<OrderItemEntity>
        router.add("GET", "/consultation/api/v1/consultation/query_app_consultation_list_by_doctor_id",
                request -> applications(store, request));
    }

    /** A new order from the body, in status 6 (new application). */
    static JsonObject add(DataStore store, Request request, boolean remote) {
        JsonObject body = request.json();
        synchronized (store) {
            long orderId = store.nextId("orders", "orderId");
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orderId);
            order.addProperty("orderViewId", (remote ? "CLC" : "BH") + orderId);
            order.addProperty("orderStatus", NEW_APPLICATION);
            order.addProperty("docId", Experts.number(body, "doctorId"));
            order.addProperty("orderCreateTimeStr", LocalDateTime.now().format(TIME));
            fill(store, request, order, body, remote);
            store.add("orders", order);
            return order;
        }
    }

    /**
     * Body OrderApplyEntity with id (= orderId): the applying doctor's order, still a new application, takes the
     * form's values (its stack follows its type). Unknown order: 404; another doctor's: 403; no longer new: 400.
     */
    static JsonObject improve(DataStore store, Request request) {
        JsonObject body = request.json();
        long orderId = Experts.number(body, "id");
        synchronized (store) {
            JsonObject order = store.first("orders", o -> Rows.is(o, "orderId", orderId));
            if (order == null) {
                throw new ApiError(404, "no order " + orderId);
            }
            if (!Rows.is(order, "docId", Experts.number(body, "doctorId"))) {
                throw new ApiError(403, "order " + orderId + " is another doctor's");
            }
            if (!Dashboards.NEW_APPLICATION.contains(Rows.intOf(order, "orderStatus"))) {
                throw new ApiError(400, "order " + orderId + " is no longer a new application");
            }
            fill(store, request, order, body, Rows.is(order, "orderType", Orders.REMOTE_CLINIC));
            order.addProperty("orderUpdateTimeStr", LocalDateTime.now().format(TIME));
            return order;
        }
    }

    /**
     * Checks the form the way the app does and writes it on the order: a known patient and a main complaint;
     * type 4 or 5 (consultation) or 6 (remote clinic); a channel of the stack; an expert on channels 10, 20,
     * 40; a department (not 0) on channel 30; attachments that are stored files. Else 400 (404 for an unknown
     * patient, expert or file).
     */
    private static void fill(DataStore store, Request request, JsonObject order, JsonObject body, boolean remote) {
        long patientId = Experts.number(body, "patientId");
        if (store.first("patients", p -> Rows.is(p, "id", patientId)) == null) {
            throw new ApiError(404, "no patient " + patientId);
        }
        String mainSuit = Experts.text(body, "mainSuit");
        if (mainSuit.isEmpty()) {
            throw new ApiError(400, "mainSuit is required");
        }
        int type = (int) Experts.number(body, "type");
        if (remote ? type != Orders.REMOTE_CLINIC : type != 4 && type != 5) {
            throw new ApiError(400, "type " + type + " is not an order type of this service");
        }
        int channel = (int) Experts.number(body, "applicationChannels");
        if (!(remote ? REMOTE_CHANNELS : CONSULTATION_CHANNELS).contains(channel)) {
            throw new ApiError(400, "applicationChannels " + channel + " is not a channel of this service");
        }
        Long deptId = Rows.longOf(body, "deptId");
        if (channel == 30 && (deptId == null || deptId == 0)) {
            throw new ApiError(400, "a department is required");
        }
        Long expertId = Rows.longOf(body, "expertId");
        JsonObject expert = null;
        if (EXPERT_CHANNELS.contains(channel)) {
            expert = expertId == null ? null : store.first("experts", e -> Rows.is(e, "doctorId", expertId));
            if (expert == null) {
                throw new ApiError(expertId == null || expertId == 0 ? 400 : 404, "no expert " + expertId);
            }
        }
        order.addProperty("orderType", type);
        order.addProperty("orderApplicationChannels", channel);
        order.addProperty("patientId", patientId);
        order.addProperty("expertId", expert == null ? null : expertId);
        order.addProperty("deptType", Rows.longOf(body, "deptType"));
        order.addProperty("deptId", deptId);
        order.addProperty("expertHosId", Rows.longOf(body, "expertHospitalId"));
        order.addProperty("initiatorType", Rows.longOf(body, "initiatorType"));
        String price = expert == null ? null : Rows.str(expert, type == 4 ? "videoPrice" : type == 5 ? "graphicPrice" : "remotelcPrice");
        order.addProperty("orderPrice", price == null ? null : String.format(Locale.ROOT, "%.2f", Double.parseDouble(price)));
        order.addProperty("patCaseMainSuit", mainSuit);
        order.addProperty("presentHistory", Experts.text(body, "presentHistory"));
        order.addProperty("pastHistory", Experts.text(body, "pastHistory"));
        order.addProperty("patCaseFamilyHistory", Experts.text(body, "familyHistory"));
        order.addProperty("patCaseMedicationHistory", Experts.text(body, "medicationHistory"));
        order.addProperty("patPrimaryDiagno", Experts.text(body, "primaryDiagno"));
        order.addProperty("patCaseConsultAim", Experts.text(body, "consultAim"));
        JsonArray attachments = new JsonArray();
        JsonElement ids = body.get("ossFileIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                long fileId = id.getAsLong();
                JsonObject file = store.first("files", f -> Rows.is(f, "id", fileId));
                if (file == null) {
                    throw new ApiError(404, "no file " + fileId);
                }
                JsonObject attachment = new JsonObject();
                attachment.addProperty("id", fileId);
                attachment.addProperty("url", Files.url(request, file));
                attachments.add(attachment);
            }
        }
        order.add("caseAttachmentList", attachments);
    }

    /** OrderApplySuccessEntity of a stored order, the names joined as the order detail has them. */
    static JsonObject answer(DataStore store, JsonObject order) {
        JsonObject detail = Orders.detail(store, order);
        JsonObject answer = new JsonObject();
        answer.add("id", order.get("orderId"));
        answer.add("viewId", order.get("orderViewId"));
        answer.add("status", order.get("orderStatus"));
        answer.add("type", order.get("orderType"));
        answer.add("applicationChannels", order.get("orderApplicationChannels"));
        answer.add("deptType", order.get("deptType"));
        answer.add("expertId", order.get("expertId"));
        answer.add("expertHospitalId", detail.get("expertHosId"));
        answer.add("expertDepId", detail.get("expertDepId"));
        answer.add("doctorId", order.get("docId"));
        answer.add("doctorHospitalId", detail.get("docHosId"));
        answer.add("doctorDepId", detail.get("docDepId"));
        answer.add("initiatorType", order.get("initiatorType"));
        answer.addProperty("price", Rows.str(order, "orderPrice") == null ? 0 : Double.parseDouble(Rows.str(order, "orderPrice")));
        answer.add("createTime", order.get("orderCreateTimeStr"));
        answer.add("updateTime", detail.get("orderUpdateTimeStr"));
        answer.add("patientName", detail.get("patientName"));
        answer.add("doctorName", detail.get("docName"));
        answer.add("doctorHosName", detail.get("docHosName"));
        answer.add("doctorDetpName", detail.get("docDepName"));
        answer.add("expertName", detail.get("expertName"));
        answer.add("expertHosName", detail.get("expertHosName"));
        answer.add("expertDeptName", detail.get("expertDepName"));
        List<String> ids = new ArrayList<>();
        for (JsonElement attachment : order.getAsJsonArray("caseAttachmentList")) {
            ids.add(attachment.getAsJsonObject().get("id").getAsString());
        }
        answer.addProperty("attachmentIds", String.join(",", ids));
        return answer;
    }

    /**
     * Query doctorId, isSponsor (1 = the orders it applied for, 2 = those it received), status, pageIndex (from
     * 1), pageSize: List<OrderItemEntity> of the orders in that status, newest first.
     */
    static List<JsonObject> applications(DataStore store, Request request) {
        long doctorId = request.longParam("doctorId");
        String who = request.intParam("isSponsor") == 2 ? "expertId" : "docId";
        int status = request.intParam("status");
        int pageIndex = request.intParam("pageIndex");
        int pageSize = request.intParam("pageSize");
        if (pageIndex < 1 || pageSize < 1) {
            throw new ApiError(400, "pageIndex and pageSize start at 1");
        }
        List<JsonObject> orders = store.where("orders", o -> Rows.is(o, who, doctorId) && Rows.is(o, "orderStatus", status));
        orders.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Rows.str(o, "orderCreateTimeStr"))).reversed());
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject order : Hospitals.pageOf(orders, pageIndex, pageSize)) {
            JsonObject detail = Orders.detail(store, order);
            JsonObject item = new JsonObject();
            for (String name : new String[] {"orderId", "orderViewId", "orderStatus", "orderType", "orderApplicationChannels",
                    "patientName", "patientAge", "patientSex", "patCaseMainSuit", "docHosName", "expertName", "expertHosName",
                    "orderCreateTimeStr", "orderUpdateTimeStr", "orderBeginTime", "consultationTime"}) {
                item.add(name, detail.get(name));
            }
            page.add(item);
        }
        return page;
    }
}
