/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A doctor's consultation reports: one per order that has come to its consultation,
 * running (30) or finished (40); the report is written once the order's isReport is 1 (its treatPlan,
 * signature, photoReportUrl).
 */
final class Reports {

    static final Set<Integer> WITH_REPORT = Set.of(30, 40);

    private Reports() {
    }

    static void register(Router router, DataStore store) {
        // worktable api/IOrderApi#getConsulationReportList → List<ConsulationReportItemEntity>
        router.add("GET", "/consultation/api/v1/consultation/report/query_consultationReport_byDoctorId",
                request -> list(store, request.longParam("doctorId"), request.intParam("type"),
                        request.intParam("pageIndex"), request.intParam("pageSize"), request.param("search")));
    }

    /**
     * The reports of the orders of this type (4 video, 5 image-text) the doctor takes part in, whose patient's,
     * applying doctor's or expert's name or order number contains search (any case; none = all); most
     * recently updated first; page pageIndex (from 1) of pageSize (below 1: 400).
     */
    static List<JsonObject> list(DataStore store, long doctorId, int type, int pageIndex, int pageSize, String search) {
        if (pageIndex < 1 || pageSize < 1) {
            throw new ApiError(400, "pageIndex and pageSize start at 1");
        }
        String key = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.where("orders", order -> Dashboards.takesPart(order, doctorId)
                && Rows.is(order, "orderType", type) && WITH_REPORT.contains(Rows.intOf(order, "orderStatus")))) {
            JsonObject detail = Orders.detail(store, order);
            JsonObject report = new JsonObject();
            for (String name : new String[] {"orderViewId", "docHosName", "docName", "expertHosName", "expertName",
                    "patientName", "patientAge", "patientSex", "orderBeginTime", "orderFinishTime"}) {
                report.add(name, detail.get(name));
            }
            String updated = Rows.str(order, "reportUpdateTimeStr");
            report.addProperty("reportUpdateTimeStr", updated != null ? updated : Rows.str(detail, "orderUpdateTimeStr"));
            report.addProperty("isWrite", Rows.is(order, "isReport", 1) ? 1 : 0);
            report.add("photoReport", order.get("photoReportUrl"));
            if (key.isEmpty() || matches(report, key, "patientName", "docName", "expertName", "orderViewId")) {
                found.add(report);
            }
        }
        found.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Rows.str(r, "reportUpdateTimeStr"))).reversed());
        int from = Math.min(found.size(), (pageIndex - 1) * pageSize);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + pageSize)));
    }

    private static boolean matches(JsonObject report, String key, String... names) {
        for (String name : names) {
            String value = Rows.str(report, name);
            if (value != null && value.toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }
}
