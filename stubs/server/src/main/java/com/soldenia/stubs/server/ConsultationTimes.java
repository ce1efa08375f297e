/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Booking an order's consultation time, over the table orders: the bookable days, an
 * expert's free times on a day, setting the order's consultationDate and consultationTime, and the expert's
 * acceptance (status 20 → 30). The consultation stack (/cloud/consultation/...) books the video and image-text
 * orders, the remote-clinic stack (/cloud/remote/...) the remote-clinic ones (orderType 6).
 *
 * <p>The free times offered are an expert's two half-days, 08:00-11:30 and 14:00-17:30, every half hour; a time
 * is taken by an order of that expert on that day at that time, unless cancelled or a draft.
 */
final class ConsultationTimes {

    /** How many days, from tomorrow on, can be booked. */
    static final int BOOKABLE_DAYS = 7;
    static final int WAITING_FOR_EXPERT = 20;
    static final int RUNNING = 30;
    /** Statuses whose time can no longer be set: finished, cancelled, draft. */
    private static final Set<Integer> CLOSED = Set.of(Dashboards.FINISHED, Dashboards.CANCELLED, Dashboards.DRAFT);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("H:mm");

    private ConsultationTimes() {
    }

    static void register(Router router, DataStore store) {
        // worktable api/IOrderApi (createApi2) and api/clc/ClcOutDeptApi: #getSubscribeDate → List<String>
        router.add("POST", "/cloud/consultation/api/v1/MyClinic/GetDates", request -> dates(store));
        router.add("POST", "/cloud/remote/api/v1/remoteMyClinic/GetDates", request -> dates(store));
        // #getSubscribeTime → List<SubscribeTimeEntity>
        router.add("GET", "/cloud/consultation/api/v1/MyClinic/queryConsultationDateByExpertId",
                request -> freeTimes(store, request.longParam("expertId"), day(request.required("consultationDate"))));
        router.add("GET", "/cloud/remote/api/v1/remoteMyClinic/queryConsultationDateByExpertId",
                request -> freeTimes(store, request.longParam("expertId"), day(request.required("consultationDate"))));
        // #subscribeExpert → OrderDetailEntity of the booked order
        router.add("GET", "/cloud/consultation/api/v1/MyClinic/updateConsultationTimeByOrderId",
                request -> book(store, request, false));
        router.add("GET", "/cloud/remote/api/v1/remoteMyClinic/updateConsultationTimeByOrderId",
                request -> book(store, request, true));
        // #expertAcceptOrder → OrderDetailEntity of the accepted order
        router.add("POST", "/cloud/consultation/api/v1/consultation/order_expert_accept",
                request -> accept(store, request.required("orderId"), false));
        router.add("POST", "/cloud/remote/api/v1/remote/order_expert_accept",
                request -> accept(store, request.required("orderId"), true));
    }

    /** The bookable days, "yyyy-MM-dd": the BOOKABLE_DAYS days after today (the call names no expert). */
    static List<String> dates(DataStore store) {
        List<String> dates = new ArrayList<>();
        for (int i = 1; i <= BOOKABLE_DAYS; i++) {
            dates.add(store.today().plusDays(i).toString());
        }
        return dates;
    }

    /** The expert's free times on the day, [{consultationDate, consultationTime "HH:mm"}]; unknown expert: 404. */
    static List<JsonObject> freeTimes(DataStore store, long expertId, LocalDate day) {
        if (store.first("experts", row -> Rows.is(row, "doctorId", expertId)) == null
                && store.first("doctors", row -> Rows.is(row, "id", expertId)) == null) {
            throw new ApiError(404, "no expert " + expertId);
        }
        List<JsonObject> times = new ArrayList<>();
        for (LocalTime time : slots()) {
            if (takenBy(store, expertId, day, time) == null) {
                JsonObject free = new JsonObject();
                free.addProperty("consultationDate", day.toString());
                free.addProperty("consultationTime", time.toString());
                times.add(free);
            }
        }
        return times;
    }

    /**
     * Query id (orderId), consultationDate ("y-M-d", padded or not), consultationTime ("H:mm"): stores them on the
     * order as "yyyy-MM-dd" and "HH:mm" (any time of the day: the page's time picker is free). Unknown order: 404;
     * a day before today, a time taken by another of the expert's orders, an order finished, cancelled or a
     * draft: 400.
     */
    static JsonObject book(DataStore store, Request request, boolean remote) {
        JsonObject order = find(store, request.required("id"), remote);
        LocalDate day = day(request.required("consultationDate"));
        LocalTime time;
        try {
            time = LocalTime.parse(request.required("consultationTime"), TIME);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "consultationTime is not H:mm: " + request.param("consultationTime"));
        }
        synchronized (store) {
            if (CLOSED.contains(Rows.intOf(order, "orderStatus"))) {
                throw new ApiError(400, "order " + Rows.str(order, "orderId") + " is closed");
            }
            if (day.isBefore(store.today())) {
                throw new ApiError(400, day + " is past");
            }
            Long expertId = Rows.longOf(order, "expertId");
            JsonObject other = expertId == null ? null : takenBy(store, expertId, day, time);
            if (other != null && other != order) {
                throw new ApiError(400, day + " " + time + " is taken");
            }
            order.addProperty("consultationDate", day.toString());
            order.addProperty("consultationTime", time.toString());
        }
        return Orders.detail(store, order);
    }

    /** The expert accepts the order: waiting for the expert (20) → running (30); in another status: 400. */
    static JsonObject accept(DataStore store, String orderId, boolean remote) {
        JsonObject order = find(store, orderId, remote);
        synchronized (store) {
            if (!Rows.is(order, "orderStatus", WAITING_FOR_EXPERT)) {
                throw new ApiError(400, "order " + orderId + " is not waiting for the expert");
            }
            order.addProperty("orderStatus", RUNNING);
        }
        return Orders.detail(store, order);
    }

    private static List<LocalTime> slots() {
        List<LocalTime> slots = new ArrayList<>();
        for (LocalTime start : new LocalTime[] {LocalTime.of(8, 0), LocalTime.of(14, 0)}) {
            for (int i = 0; i < 8; i++) {
                slots.add(start.plusMinutes(30L * i));
            }
        }
        return slots;
    }

    private static JsonObject takenBy(DataStore store, long expertId, LocalDate day, LocalTime time) {
        return store.first("orders", order -> Rows.is(order, "expertId", expertId)
                && day.equals(Rows.dateOf(order, "consultationDate"))
                && time.toString().equals(Rows.str(order, "consultationTime"))
                && !Rows.is(order, "orderStatus", Dashboards.CANCELLED) && !Rows.is(order, "orderStatus", Dashboards.DRAFT));
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text, DAY);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "not a day (y-M-d): " + text);
        }
    }

    private static JsonObject find(DataStore store, String orderId, boolean remote) {
        JsonObject order = store.first("orders", row -> orderId.equals(Rows.str(row, "orderId"))
                && Rows.is(row, "orderType", Orders.REMOTE_CLINIC) == remote);
        if (order == null) {
            throw new ApiError(404, "no order " + orderId);
        }
        return order;
    }
}
