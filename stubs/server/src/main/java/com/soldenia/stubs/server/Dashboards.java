/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Set;

/**
 * The work table's two dashboards, counted from the stored rows at each call.
 *
 * <p>Order statuses (orderStatus, as the app's order screens read them): 0 and 6 new application, 5 waiting for
 * the patient's signature, 8 waiting for an expert, 10 waiting for payment, 20 waiting for the expert to accept,
 * 30 running, 40 finished, 50 cancelled, 56 draft. A doctor takes part in an order as its applying doctor
 * (docId) or its expert (expertId).
 */
final class Dashboards {

    static final Set<Integer> NEW_APPLICATION = Set.of(0, 6);
    /** Waiting for someone's action: new application, signature, expert, payment, expert's acceptance. */
    static final Set<Integer> WAITING = Set.of(0, 5, 6, 8, 10, 20);
    static final int FINISHED = 40;
    static final int CANCELLED = 50;
    static final int DRAFT = 56;

    private Dashboards() {
    }

    static void register(Router router, DataStore store) {
        // worktable api/IOrderApi#getTodayWorkInfo → TodayWorkEntity
        router.add("GET", "/consultation/api/v1/consultation/getApplyCoutAndTodayConsultation",
                request -> todayWork(store, request.longParam("doctorId")));
        // worktable api/IOrderApi#getTodaySubscribeInfo → Integer
        router.add("GET", "/registration/api/v1/registration_order/retrieve_doctor_current_day_registration_order",
                request -> todayRegistrations(store, request.longParam("doctorId")));
        // worktable api/v2/IOrderApi#getConsulationInfo → ConsulationInfoEntity
        router.add("POST", "/cloud/doctoruser/cloudaccount/workbenchcount/app",
                request -> workbench(store, Request.requiredField(request.json(), "accountId")));
    }

    /**
     * applyCount: new applications (status 0/6) to this doctor (docId) made today (orderCreateTimeStr);
     * todayConsultionCount: orders this doctor takes part in whose consultationDate is today, less cancelled
     * and drafts.
     */
    static JsonObject todayWork(DataStore store, long doctorId) {
        LocalDate today = store.today();
        JsonObject work = new JsonObject();
        work.addProperty("applyCount", store.count("orders", order -> Rows.is(order, "docId", doctorId)
                && NEW_APPLICATION.contains(Rows.intOf(order, "orderStatus"))
                && today.equals(Rows.dateOf(order, "orderCreateTimeStr"))));
        work.addProperty("todayConsultionCount", store.count("orders", order -> takesPart(order, doctorId)
                && !isCancelledOrDraft(order)
                && today.equals(Rows.dateOf(order, "consultationDate"))));
        return work;
    }

    /** Registrations with this doctor (doctorId) whose registrationDate is today. */
    static int todayRegistrations(DataStore store, long doctorId) {
        LocalDate today = store.today();
        return store.count("registrations", registration -> Rows.is(registration, "doctorId", doctorId)
                && today.equals(Rows.dateOf(registration, "registrationDate")));
    }

    /**
     * For the doctor with this accountId: toDealCount = orders taken part in with a WAITING status;
     * finishCount = those finished (40); consultation = those neither cancelled nor drafts; netinquiry = the
     * doctor's online inquiries (table inquiries); serverPkg = the doctor's service-package orders (table
     * servicePackages). An unknown account is refused with code 404.
     */
    static JsonObject workbench(DataStore store, String accountId) {
        JsonObject doctor = store.first("doctors", row -> accountId.equals(Rows.str(row, "accountId")));
        if (doctor == null) {
            throw new ApiError(404, "no account " + accountId);
        }
        long doctorId = Rows.longOf(doctor, "id");
        JsonObject counts = new JsonObject();
        counts.addProperty("toDealCount", store.count("orders", order -> takesPart(order, doctorId)
                && WAITING.contains(Rows.intOf(order, "orderStatus"))));
        counts.addProperty("finishCount", store.count("orders", order -> takesPart(order, doctorId)
                && Rows.is(order, "orderStatus", FINISHED)));
        counts.addProperty("consultation", store.count("orders", order -> takesPart(order, doctorId)
                && !isCancelledOrDraft(order)));
        counts.addProperty("netinquiry", store.count("inquiries", inquiry -> Rows.is(inquiry, "doctorId", doctorId)));
        counts.addProperty("serverPkg", store.count("servicePackages", pkg -> Rows.is(pkg, "doctorId", doctorId)));
        return counts;
    }

    static boolean takesPart(JsonObject order, long doctorId) {
        return Rows.is(order, "docId", doctorId) || Rows.is(order, "expertId", doctorId);
    }

    private static boolean isCancelledOrDraft(JsonObject order) {
        return Rows.is(order, "orderStatus", CANCELLED) || Rows.is(order, "orderStatus", DRAFT);
    }
}
