/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

/**
 * The personal centre's bank-card check, feedback and business card: the
 * card check against the doctors' names and ID numbers (doctorProfiles.credNo) and the issuers the check
 * service knows (table cardBins {bin, bankName, bankKind}); feedback kept in table feedbacks; each doctor's
 * business-card code kept in table shareCodes {doctorId, code}.
 */
final class CardFeedbackShare {

    static final String CARD_MATCHES = "0000";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private CardFeedbackShare() {
    }

    static void register(Router router, DataStore store) {
        // worktable api/IOrderApi#verifyBankCard → BankCardEntity
        router.add("POST", "/cloud/doctoruser/checkInfo/bankCard/verify", request -> verifyCard(store,
                request.required("name"), request.required("cardNo"), request.required("idNo"), request.required("phoneNo")));
        // worktable api/IOrderApi#getFeedbackInfo, body FeedbackInfoEntity {content, source, userType, userId}
        router.add("POST", "/sysinfo/api/v1/feedback/add", request -> addFeedback(store, request.json()));
        // worktable api/IOrderApi#getBusinessCardShareInfo, body ReqWebBody {doctorId} → CardCodeEntity {shareCode}
        router.add("POST", "/basedata/doctor/sharecode/query", request ->
                shareCode(store, request, number(Request.requiredField(request.json(), "doctorId"), "doctorId")));
    }

    /**
     * The four facts sent back with respCode "0000" and the card's bank (bankName, bankKind) when the name and
     * ID number are a doctor's and the number is a card number (15 to 19 digits, Luhn check digit) of a known
     * issuer; else another respCode and a respMessage that says why.
     */
    static JsonObject verifyCard(DataStore store, String name, String cardNo, String idNo, String phoneNo) {
        JsonObject answer = new JsonObject();
        answer.addProperty("name", name);
        answer.addProperty("cardNo", cardNo);
        answer.addProperty("idNo", idNo);
        answer.addProperty("phoneNo", phoneNo);
        JsonObject profile = store.first("doctorProfiles", row -> idNo.equalsIgnoreCase(Rows.str(row, "credNo")));
        JsonObject doctor = profile == null ? null
                : store.first("doctors", row -> Rows.is(row, "id", Rows.longOf(profile, "doctorId")));
        JsonObject bin = store.first("cardBins", row -> cardNo.startsWith(Rows.str(row, "bin")));
        if (doctor == null || !name.equals(Rows.str(doctor, "name"))) {
            return refuse(answer, "0001", "name and ID number are not the doctor's");
        } else if (!cardNo.matches("\\d{15,19}") || !luhn(cardNo)) {
            return refuse(answer, "0002", "not a bank card number: " + cardNo);
        } else if (bin == null) {
            return refuse(answer, "0003", "unknown card issuer: " + cardNo);
        }
        answer.addProperty("respCode", CARD_MATCHES);
        answer.addProperty("respMessage", "match");
        answer.addProperty("bankName", Rows.str(bin, "bankName"));
        answer.addProperty("bankKind", Rows.str(bin, "bankKind"));
        return answer;
    }

    private static JsonObject refuse(JsonObject answer, String code, String why) {
        answer.addProperty("respCode", code);
        answer.addProperty("respMessage", why);
        return answer;
    }

    /** The Luhn check: the digits, every second one from the right doubled (less 9 above 9), sum to a multiple of 10. */
    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** Stores the feedback {id, userId, content, source, userType, createTime}; unknown doctor: 404; no text: 400. */
    static Object addFeedback(DataStore store, JsonObject body) {
        long userId = number(Request.requiredField(body, "userId"), "userId");
        Account.doctor(store, userId);
        JsonObject feedback = new JsonObject();
        feedback.addProperty("userId", userId);
        feedback.addProperty("content", Request.requiredField(body, "content"));
        feedback.addProperty("source", Rows.intOf(body, "source"));
        feedback.addProperty("userType", Rows.intOf(body, "userType"));
        feedback.addProperty("createTime", LocalDateTime.now().format(TIME));
        synchronized (store) {
            feedback.addProperty("id", store.nextId("feedbacks", "id"));
            store.add("feedbacks", feedback);
        }
        return null;
    }

    /**
     * CardCodeEntity {shareCode}: the doctor's card URL, {base}stub/card?doctorId=ID&code=CODE, as a JSON string
     * literal (the app decodes it); the code is made on the first query and kept in shareCodes.
     */
    static JsonObject shareCode(DataStore store, Request request, long doctorId) {
        Account.doctor(store, doctorId);
        JsonObject code;
        synchronized (store) {
            code = store.first("shareCodes", row -> Rows.is(row, "doctorId", doctorId));
            if (code == null) {
                code = new JsonObject();
                code.addProperty("doctorId", doctorId);
                code.addProperty("code", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
                store.add("shareCodes", code);
            }
        }
        String url = request.baseUrl() + "stub/card?doctorId=" + doctorId + "&code=" + Rows.str(code, "code");
        JsonObject answer = new JsonObject();
        answer.addProperty("shareCode", new Gson().toJson(url));
        return answer;
    }

    private static long number(String value, String name) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, name + " is not a number: " + value);
        }
    }
}
