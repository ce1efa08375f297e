/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Writing a consultation report (with its signature, a photo of a handwritten one):
 * the report is kept on its order (treatPlan, signature, photoReportUrl) and the order marked reported
 * (isReport 1, reportUpdateTimeStr), as the report list (Reports) and the order detail (Orders) read them.
 */
final class ReportWriting {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ReportWriting() {
    }

    static void register(Router router, DataStore store) {
        // worktable api/IOrderApi#updateConsulationReport, api/clc/ClcOutDeptApi#updateConsulationReport → none
        router.add("POST", "/cloud/consultation/api/v1/consultation/report/saveUpdate_consultationReport",
                request -> save(store, request, false));
        router.add("POST", "/cloud/remote/api/v1/remote/saveUpdate_consultationReport",
                request -> save(store, request, true));
    }

    /**
     * Query orderViewId, orderType, treatPlan, signature (a file URL), photoReport (file URLs, comma-separated):
     * stores the values given on the order of this stack and marks it reported; values not given stay. A photo
     * report, or an opinion with its signature, is required (else 400); the order must have come to its
     * consultation, running or finished (else 400); unknown order: 404.
     */
    static Object save(DataStore store, Request request, boolean remote) {
        JsonObject order = Orders.find(store, "orderViewId", request.required("orderViewId"), remote);
        String treatPlan = given(request, "treatPlan");
        String signature = given(request, "signature");
        String photoReport = given(request, "photoReport");
        if (photoReport == null && (treatPlan == null || signature == null)) {
            throw new ApiError(400, "a photo report, or an opinion with its signature, is required");
        }
        synchronized (store) {
            if (!Reports.WITH_REPORT.contains(Rows.intOf(order, "orderStatus"))) {
                throw new ApiError(400, "order " + Rows.str(order, "orderViewId") + " has not come to its consultation");
            }
            if (treatPlan != null) {
                order.addProperty("treatPlan", treatPlan);
            }
            if (signature != null) {
                order.addProperty("signature", signature);
            }
            if (photoReport != null) {
                order.addProperty("photoReportUrl", photoReport);
            }
            order.addProperty("isReport", 1);
            order.addProperty("reportUpdateTimeStr", LocalDateTime.now().format(TIME));
        }
        return null;
    }

    /** The parameter's value, null when absent or blank. */
    private static String given(Request request, String name) {
        String value = request.param(name);
        return value == null || value.isBlank() ? null : value;
    }
}
