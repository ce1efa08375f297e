/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Set;

/**
 * The patient's informed consent: the signer relationships (table patientRelations:
 * dicCode, dicName), the signature stored on a new application, and the sign page a shared link opens, where
 * the patient signs by uploading a picture. Signing moves the order on: an order of channel 10 or 20 (an
 * expert chosen) with a price waits for payment (10, with its pay QR code); one without a price waits for
 * the expert to accept (20); any other (admin distribution, remote clinic) waits for an expert to be
 * assigned (8), the status that follows the patient's signature.
 */
final class Signing {

    /** Statuses an order can be signed in: a new application (0, 6) or one waiting for the signature (5). */
    private static final Set<Integer> SIGNABLE = Set.of(0, 5, 6);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Signing() {
    }

    static void register(Router router, DataStore store) {
        // common api/GlobalApi#getPatientRelationEntityV2 → List<PatientRelationEntityV2> {dicCode, dicName}
        router.add("GET", "/cloud/doctorbasedata/dictionary/patient_relation", request -> store.list("patientRelations"));
        // worktable api/v2/IOrderApi#uploadPatientSign (relationShip "" = none) → none
        router.add("POST", "/cloud/consultation/api/v1/consultation/update_patient_signature",
                request -> sign(store, request, false, request.param("relationShip")));
        // worktable api/clc/ClcOutDeptApi#uploadPatientSign, with and without the signer's relationship → none
        router.add("POST", "/cloud/remote/api/v1/remote/update_patient_signature_relationship",
                request -> sign(store, request, true, request.required("patientSignerRelationship")));
        router.add("POST", "/cloud/remote/api/v1/remote/update_patient_signature",
                request -> sign(store, request, true, null));
        // worktable api/v2/IOrderApi#getSignShareUrl → String: the sign page, to be followed by the order id
        router.add("GET", "/cloud/doctoruser/cloudaccount/getAppUrl", request -> {
            String appCode = request.required("appcode");
            hospital(store, appCode);
            return request.baseUrl() + "stub/sign/" + appCode + "?orderId=";
        });
        // the shared link, opened by the patient: the consent page, and the signature it sends
        router.add("GET", "/stub/sign/{appCode}", request -> page(store, request));
        router.add("POST", "/stub/sign/{appCode}", request -> signOnPage(store, request));
    }

    private static JsonObject hospital(DataStore store, String appCode) {
        JsonObject hospital = store.first("hospitals", h -> appCode.equals(Rows.str(h, "appCode")));
        if (hospital == null) {
            throw new ApiError(404, "no hospital with appCode " + appCode);
        }
        return hospital;
    }

    private static JsonObject order(DataStore store, Request request, boolean remote) {
        long orderId = request.longParam("orderId");
        JsonObject order = store.first("orders", o -> Rows.is(o, "orderId", orderId)
                && Rows.is(o, "orderType", Orders.REMOTE_CLINIC) == remote);
        if (order == null) {
            throw new ApiError(404, "no order " + orderId);
        }
        return order;
    }

    /** Query orderId, patientSignature (the signature picture's URL) and the relationship, if given. */
    static Object sign(DataStore store, Request request, boolean remote, String relationship) {
        JsonObject order = order(store, request, remote);
        store(store, order, request.required("patientSignature"), relationship);
        return null;
    }

    /**
     * Stores the signature (and the signer's relationship: a dicCode of patientRelations; blank = none) on an
     * order that can be signed, and moves the order on. Else 400.
     */
    static void store(DataStore store, JsonObject order, String signature, String relationship) {
        boolean related = relationship != null && !relationship.trim().isEmpty();
        if (related && store.first("patientRelations", r -> relationship.trim().equals(Rows.str(r, "dicCode"))) == null) {
            throw new ApiError(400, "no relationship " + relationship);
        }
        synchronized (store) {
            if (!SIGNABLE.contains(Rows.intOf(order, "orderStatus"))) {
                throw new ApiError(400, "order " + Rows.str(order, "orderId") + " is not waiting for a signature");
            }
            order.addProperty("patientSignature", signature);
            order.addProperty("patientSignerRelationship", related ? Long.valueOf(relationship.trim()) : null);
            order.addProperty("patientSignTime", LocalDateTime.now().format(TIME));
            int channel = Rows.intOf(order, "orderApplicationChannels");
            if ((channel == 10 || channel == 20) && Rows.str(order, "orderPrice") != null
                    && Double.parseDouble(Rows.str(order, "orderPrice")) > 0) {
                Payments.awaitPayment(order);
            } else {
                order.addProperty("orderStatus", channel == 10 || channel == 20 ? 20 : 8);
            }
        }
    }

    /** The consent page of the order (query orderId) at the hospital of that appCode: a form for the picture. */
    private static Raw page(DataStore store, Request request) {
        JsonObject hospital = hospital(store, request.required("appCode"));
        JsonObject detail = Orders.detail(store, order(store, request, false));
        StringBuilder relations = new StringBuilder("<option value=\"\"></option>");
        for (JsonObject relation : store.list("patientRelations")) {
            relations.append("<option value=\"").append(Rows.str(relation, "dicCode")).append("\">")
                    .append(Rows.str(relation, "dicName")).append("</option>");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Informed consent</title></head><body>"
                + "<h1>" + Rows.str(hospital, "hospitalName") + "</h1>"
                + "<p>Informed consent of " + Rows.str(detail, "patientName") + " to order " + Rows.str(detail, "orderViewId")
                + " (" + Rows.str(detail, "patCaseMainSuit") + ")</p>"
                + "<form method=\"post\" enctype=\"multipart/form-data\">"
                + "<input type=\"file\" name=\"signature\" accept=\"image/*\"> <select name=\"relationship\">" + relations
                + "</select> <button type=\"submit\">Sign</button></form></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The page's form: part signature (a picture, kept in files) and part relationship (optional). */
    private static Raw signOnPage(DataStore store, Request request) {
        hospital(store, request.required("appCode"));
        JsonObject order = order(store, request, false);
        Request.Part signature = null;
        String relationship = null;
        for (Request.Part part : request.parts()) {
            if ("signature".equals(part.name) && part.fileName != null && part.bytes.length > 0) {
                signature = part;
            } else if ("relationship".equals(part.name)) {
                relationship = new String(part.bytes, StandardCharsets.UTF_8);
            }
        }
        if (signature == null) {
            throw new ApiError(400, "a signature picture is required");
        }
        store(store, order, Rows.str(Files.keep(store, request, signature), "url"), relationship);
        String html = "<!DOCTYPE html><html><body><p>Signed: order " + Rows.str(order, "orderViewId") + "</p></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
