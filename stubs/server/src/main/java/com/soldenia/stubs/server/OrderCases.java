/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md). The DICOM viewer is an
 * outside service and is not rebuilt: a share is a plain page of this server naming the studies shared.
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

/**
 * An order's case (the case texts and files edited on the order) and its DICOM
 * studies (a share key for studies named in an order's dcmFileUrl, a JSON array of {stuuid}), over the
 * tables orders, files and dicomShares {shareKey, stuuids, expiresAt}.
 */
final class OrderCases {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** UpdateCaseEntity's members and the order's members they are stored in. */
    private static final String[][] CASE_FIELDS = {
            {"mainSuit", "patCaseMainSuit"}, {"presentHistory", "presentHistory"}, {"pastHistory", "pastHistory"},
            {"familyHistory", "patCaseFamilyHistory"}, {"medicationHistory", "patCaseMedicationHistory"},
            {"primaryDiagno", "patPrimaryDiagno"}, {"consultAim", "patCaseConsultAim"},
            {"dcmFileUrl", "dcmFileUrl"}, {"dcmPackUrl", "dcmPackUrl"}};

    private OrderCases() {
    }

    static void register(Router router, DataStore store) {
        // worktable api/IOrderApi#updateCase → OrderApplySuccessEntity
        router.add("POST", "/consultation/api/v1/consultation/update_patientcaseInfo",
                request -> updateCase(store, request));
        // worktable api/v2/IOrderApi#getDicomUrl → String, the share's URL
        router.add("POST", "/cloud/consultation/api/wpacs/v1/get_sharekey", request -> shareKey(store, request));
        router.add("GET", "/stub/dicom/share/{key}", request -> sharePage(store, request.param("key")));
    }

    /**
     * Body UpdateCaseEntity {orderId, mainSuit, presentHistory, pastHistory, familyHistory, medicationHistory,
     * primaryDiagno, consultAim, dcmFileUrl, dcmPackUrl, ossFileIds}: the members sent are stored on the
     * consultation order; ossFileIds (files rows) become its caseAttachmentList [{id, url}]. Unknown order or
     * file: 404; a finished order: 400.
     */
    static JsonObject updateCase(DataStore store, Request request) {
        JsonObject body = request.json();
        long orderId = Long.parseLong(Request.requiredField(body, "orderId"));
        JsonObject order = store.first("orders", row -> Rows.is(row, "orderId", orderId)
                && !Rows.is(row, "orderType", Orders.REMOTE_CLINIC));
        if (order == null) {
            throw new ApiError(404, "no order " + orderId);
        }
        JsonArray attachments = null;
        if (body.get("ossFileIds") instanceof JsonArray) {
            attachments = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("ossFileIds")) {
                long fileId = id.getAsLong();
                JsonObject file = store.first("files", row -> Rows.is(row, "id", fileId));
                if (file == null) {
                    throw new ApiError(404, "no file " + fileId);
                }
                JsonObject attachment = new JsonObject();
                attachment.addProperty("id", fileId);
                attachment.addProperty("url", Files.url(request, file));
                attachments.add(attachment);
            }
        }
        synchronized (store) {
            if (Rows.is(order, "orderStatus", 40)) {
                throw new ApiError(400, "order " + orderId + " is finished");
            }
            for (String[] field : CASE_FIELDS) {
                if (body.has(field[0])) {
                    order.add(field[1], body.get(field[0]));
                }
            }
            if (attachments != null) {
                order.add("caseAttachmentList", attachments);
            }
            order.addProperty("orderUpdateTimeStr", LocalDateTime.now().format(TIME));
        }
        JsonObject answer = new JsonObject();
        answer.add("id", order.get("orderId"));
        answer.add("viewId", order.get("orderViewId"));
        answer.add("status", order.get("orderStatus"));
        answer.add("type", order.get("orderType"));
        answer.add("applicationChannels", order.get("orderApplicationChannels"));
        return answer;
    }

    /**
     * Query expired (seconds, above 0) and stuuids (comma-separated): each study must be named in an order's
     * dcmFileUrl (else 404). A share {shareKey, stuuids, expiresAt} is kept; the answer is its page's URL.
     */
    static String shareKey(DataStore store, Request request) {
        long expired = request.longParam("expired");
        if (expired <= 0) {
            throw new ApiError(400, "expired must be above 0");
        }
        String stuuids = request.required("stuuids");
        for (String stuuid : stuuids.split(",")) {
            if (orderOfStudy(store, stuuid.trim()) == null) {
                throw new ApiError(404, "no study " + stuuid);
            }
        }
        JsonObject share = new JsonObject();
        share.addProperty("shareKey", UUID.randomUUID().toString().replace("-", ""));
        share.addProperty("stuuids", stuuids);
        share.addProperty("expiresAt", LocalDateTime.now().plusSeconds(expired).format(TIME));
        store.add("dicomShares", share);
        return request.baseUrl() + "stub/dicom/share/" + Rows.str(share, "shareKey");
    }

    /** The share's page: each study shared and the order it belongs to. Unknown share: 404; expired: 410. */
    static Raw sharePage(DataStore store, String key) {
        JsonObject share = store.first("dicomShares", row -> key.equals(Rows.str(row, "shareKey")));
        if (share == null) {
            throw new ApiError(404, "no share " + key);
        }
        if (LocalDateTime.parse(Rows.str(share, "expiresAt"), TIME).isBefore(LocalDateTime.now())) {
            throw new ApiError(410, "share " + key + " has expired");
        }
        StringBuilder page = new StringBuilder("<html><body><h1>DICOM studies</h1><ul>");
        for (String stuuid : Rows.str(share, "stuuids").split(",")) {
            JsonObject order = orderOfStudy(store, stuuid.trim());
            page.append("<li>").append(escape(stuuid.trim())).append(" (order ")
                    .append(order == null ? "-" : escape(Rows.str(order, "orderViewId"))).append(")</li>");
        }
        page.append("</ul></body></html>");
        return new Raw("text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The order whose dcmFileUrl names the study. */
    private static JsonObject orderOfStudy(DataStore store, String stuuid) {
        return store.first("orders", order -> {
            String studies = Rows.str(order, "dcmFileUrl");
            if (studies == null || stuuid.isEmpty()) {
                return false;
            }
            try {
                for (JsonElement study : JsonParser.parseString(studies).getAsJsonArray()) {
                    if (study.isJsonObject() && stuuid.equals(Rows.str(study.getAsJsonObject(), "stuuid"))) {
                        return true;
                    }
                }
            } catch (JsonParseException | IllegalStateException e) {
                return false;
            }
            return false;
        });
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
