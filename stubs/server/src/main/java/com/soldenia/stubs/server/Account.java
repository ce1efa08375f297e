/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * The doctor's wallet: balance (table wallets {doctorId, balance}),
 * bills (table bills {id, doctorId, servCode, billType 1 income / 2 expense, billMoney, createTime}),
 * withdrawals (table withdrawals {id, doctorId, money, status 0 in progress / 1 paid, createTime}) and the bound
 * bank card (table bankCards {doctorId, cardholder, issuingBank, cardType, cardNo, bankOutlets, telephone}),
 * and the SMS codes that confirm binding a card and withdrawing (table smsCodes).
 */
final class Account {

    static final int BILL_INCOME = 1;
    static final int BILL_EXPENSE = 2;
    static final int WITHDRAW_IN_PROGRESS = 0;

    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The bill time as the app's bill list parses it ("yyyy-MM-dd'T'HH:mm:ss.SSSZ"). */
    private static final DateTimeFormatter BILL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'+0800'");

    private static final Random RANDOM = new Random();

    private Account() {
    }

    static void register(Router router, DataStore store) {
        // worktable api/IOrderApi#getDoctorAccountBalance, body ReqWebBody {id} → DocDetailEntity
        router.add("POST", "/cloud/doctorbasedata/doctor/end/detailinfo",
                request -> detailInfo(store, longOf(Request.requiredField(request.json(), "id"), "id")));
        // worktable api/IOrderApi#getWithdrawalAmount → number
        router.add("GET", "/cloud/doctoruser/api/v1/doctorwallet/withdraw/getsum",
                request -> withdrawingSum(store, request.longParam("doctorId")));
        // worktable api/IOrderApi#getDoctorAccountBillinfo → AccountBillinfoDataEntity {content}
        router.add("POST", "/ehospital-doctor/queryBillDetailList", request -> bills(store, request.json()));
        // worktable api/IOrderApi#getBankCardsInfo → BoundBankCardsInfoEntity
        router.add("GET", "/cloud/doctoruser/api/v1/doctorwallet/cardinfo/get",
                request -> card(store, request.longParam("doctorId")));
        // worktable api/IOrderApi#getBoundBankCardsInfo, body BankCardsSaveRequestEntity
        router.add("POST", "/cloud/doctoruser/api/v1/doctorwallet/cardinfo/save",
                request -> saveCard(store, request.json()));
        // worktable api/IOrderApi#unBundlingBankCard
        router.add("GET", "/cloud/doctoruser/api/v1/doctorwallet/cardinfo/delete",
                request -> deleteCard(store, request.longParam("doctorId")));
        // worktable api/IOrderApi#requestWithdrawCash → RequestWithdrawCashDataEntity
        router.add("POST", "/cloud/doctoruser/api/v1/doctorwallet/withdraw/apply",
                request -> withdraw(store, request.longParam("doctorId"), request.required("money")));
        // worktable api/IOrderApi#sendSmsAuthCode, body SmsAuthReq {phone, ...} → LoginSuccess {authKey}
        router.add("POST", "/cloud/pushcenter/alismsapi/sendAuthCodeWithPhone",
                request -> sendCode(store, Request.requiredField(request.json(), "phone")));
        // worktable api/IOrderApi#validatePhoneAndCode, body ReqWebBody {authKey, authCode, phoneNum}
        router.add("POST", "/cloud/pushcenter/alismsapi/verifialismsauthcode", request -> verifyCode(store, request.json()));
    }

    /**
     * "Sends" a 6-digit code to a mobile number (11 digits from 1): stored in table smsCodes {authKey, phone,
     * authCode, used} (no SMS goes out; a test reads the code there). Answers {authKey}.
     */
    static JsonObject sendCode(DataStore store, String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "not a mobile number: " + phone);
        }
        JsonObject code = new JsonObject();
        code.addProperty("authKey", UUID.randomUUID().toString());
        code.addProperty("phone", phone);
        code.addProperty("authCode", String.format("%06d", RANDOM.nextInt(1_000_000)));
        code.addProperty("used", false);
        store.add("smsCodes", code);
        JsonObject answer = new JsonObject();
        answer.addProperty("authKey", Rows.str(code, "authKey"));
        return answer;
    }

    /** Accepts a code once: the unused smsCodes row of that authKey, sent to phoneNum, with that code; else 400. */
    static Object verifyCode(DataStore store, JsonObject body) {
        String authKey = Request.requiredField(body, "authKey");
        String phone = Request.requiredField(body, "phoneNum");
        String authCode = Request.requiredField(body, "authCode");
        synchronized (store) {
            JsonObject code = store.first("smsCodes", row -> authKey.equals(Rows.str(row, "authKey")));
            if (code == null || !phone.equals(Rows.str(code, "phone")) || !authCode.equals(Rows.str(code, "authCode"))
                    || code.get("used").getAsBoolean()) {
                throw new ApiError(400, "验证码错误");
            }
            code.addProperty("used", true);
        }
        return null;
    }

    private static long longOf(String value, String name) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, name + " is not a number: " + value);
        }
    }

    static JsonObject doctor(DataStore store, long doctorId) {
        JsonObject doctor = store.first("doctors", row -> Rows.is(row, "id", doctorId));
        if (doctor == null) {
            throw new ApiError(404, "no doctor " + doctorId);
        }
        return doctor;
    }

    static BigDecimal balanceOf(DataStore store, long doctorId) {
        JsonObject wallet = store.first("wallets", row -> Rows.is(row, "doctorId", doctorId));
        String balance = wallet == null ? null : Rows.str(wallet, "balance");
        return balance == null ? BigDecimal.ZERO : new BigDecimal(balance);
    }

    /** The doctor's details with the wallet's balance (0 without a wallet). */
    static JsonObject detailInfo(DataStore store, long doctorId) {
        JsonObject doctor = doctor(store, doctorId);
        JsonObject detail = new JsonObject();
        detail.addProperty("id", doctorId);
        detail.addProperty("name", Rows.str(doctor, "name"));
        detail.addProperty("registerMobile", Rows.str(doctor, "mobileNumber"));
        detail.addProperty("hospitalId", Rows.longOf(doctor, "hospitalId"));
        detail.addProperty("hospitalDeptId", Rows.longOf(doctor, "deptId"));
        detail.addProperty("balance", balanceOf(store, doctorId));
        return detail;
    }

    /** The money of the doctor's withdrawals still in progress (status 0). */
    static BigDecimal withdrawingSum(DataStore store, long doctorId) {
        doctor(store, doctorId);
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject row : store.where("withdrawals", row -> Rows.is(row, "doctorId", doctorId)
                && Rows.is(row, "status", WITHDRAW_IN_PROGRESS))) {
            sum = sum.add(new BigDecimal(Rows.str(row, "money")));
        }
        return sum;
    }

    /**
     * Body {pageNum (from 1), pageSize, query {objectId (doctor id), startDate, endDate ("yyyy-MM", optional)}}:
     * the doctor's bills whose month lies in [startDate, endDate], newest first, page pageNum of pageSize.
     */
    static JsonObject bills(DataStore store, JsonObject body) {
        int pageNum = (int) longOf(Request.requiredField(body, "pageNum"), "pageNum");
        int pageSize = (int) longOf(Request.requiredField(body, "pageSize"), "pageSize");
        if (pageNum < 1 || pageSize < 1) {
            throw new ApiError(400, "pageNum and pageSize start at 1");
        }
        if (body.get("query") == null || !body.get("query").isJsonObject()) {
            throw new ApiError(400, "query is required");
        }
        JsonObject query = body.getAsJsonObject("query");
        long doctorId = longOf(Request.requiredField(query, "objectId"), "objectId");
        YearMonth from = month(query, "startDate");
        YearMonth to = month(query, "endDate");
        List<JsonObject> found = store.where("bills", row -> {
            if (!Rows.is(row, "doctorId", doctorId)) {
                return false;
            }
            YearMonth month = YearMonth.from(Rows.dateOf(row, "createTime"));
            return (from == null || !month.isBefore(from)) && (to == null || !month.isAfter(to));
        });
        found.sort(Comparator.comparing((JsonObject row) -> Rows.str(row, "createTime")).reversed());
        JsonArray content = new JsonArray();
        int start = (pageNum - 1) * pageSize;
        for (int i = start; i < Math.min(found.size(), start + pageSize); i++) {
            JsonObject row = found.get(i);
            JsonObject bill = new JsonObject();
            bill.addProperty("id", Rows.longOf(row, "id"));
            bill.addProperty("servCode", Rows.str(row, "servCode"));
            bill.addProperty("billType", Rows.intOf(row, "billType"));
            bill.addProperty("billMoney", Rows.str(row, "billMoney"));
            bill.addProperty("xCreateTime", LocalDateTime.parse(Rows.str(row, "createTime"), STORED).format(BILL_TIME));
            content.add(bill);
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", found.size());
        return page;
    }

    private static YearMonth month(JsonObject query, String name) {
        String value = Rows.str(query, name);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return YearMonth.parse(value.trim().substring(0, Math.min(7, value.trim().length())));
        } catch (DateTimeParseException e) {
            throw new ApiError(400, name + " is not yyyy-MM: " + value);
        }
    }

    /**
     * The doctor's bound card. None: code 404. Bound to another name than the doctor's: code 201 (the app then
     * refuses the withdrawal).
     */
    static JsonObject card(DataStore store, long doctorId) {
        JsonObject doctor = doctor(store, doctorId);
        JsonObject card = store.first("bankCards", row -> Rows.is(row, "doctorId", doctorId));
        if (card == null) {
            throw new ApiError(404, "no bank card bound");
        }
        if (!String.valueOf(Rows.str(doctor, "name")).equals(Rows.str(card, "cardholder"))) {
            throw new ApiError(201, "the card holder is not the applicant");
        }
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"cardholder", "issuingBank", "cardType", "cardNo"}) {
            answer.addProperty(field, Rows.str(card, field));
        }
        return answer;
    }

    /** Binds the card to the doctor in the cardholder's (the doctor's) name, in place of any bound before. */
    static Object saveCard(DataStore store, JsonObject body) {
        long doctorId = longOf(Request.requiredField(body, "doctorId"), "doctorId");
        JsonObject doctor = doctor(store, doctorId);
        String cardNo = Request.requiredField(body, "cardNo");
        if (!cardNo.matches("\\d{12,19}")) {
            throw new ApiError(400, "cardNo is not a card number: " + cardNo);
        }
        JsonObject card = new JsonObject();
        card.addProperty("doctorId", doctorId);
        card.addProperty("cardholder", Rows.str(doctor, "name"));
        card.addProperty("cardNo", cardNo);
        card.addProperty("issuingBank", Request.requiredField(body, "issuingBank"));
        card.addProperty("cardType", Rows.str(body, "cardType"));
        card.addProperty("bankOutlets", Rows.str(body, "bankOutlets"));
        card.addProperty("telephone", Request.requiredField(body, "telephone"));
        synchronized (store) {
            store.remove("bankCards", row -> Rows.is(row, "doctorId", doctorId));
            store.add("bankCards", card);
        }
        return null;
    }

    static Object deleteCard(DataStore store, long doctorId) {
        if (store.remove("bankCards", row -> Rows.is(row, "doctorId", doctorId)) == 0) {
            throw new ApiError(404, "no bank card bound");
        }
        return null;
    }

    /**
     * Takes money (more than 0, two decimals at most, not above the balance) off the balance onto a withdrawal
     * in progress and an expense bill; needs a bound card. Answers the withdrawal {id, doctorId, money, status,
     * createTime}.
     */
    static JsonObject withdraw(DataStore store, long doctorId, String moneyText) {
        doctor(store, doctorId);
        BigDecimal money;
        try {
            money = new BigDecimal(moneyText);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "money is not an amount: " + moneyText);
        }
        if (money.signum() <= 0 || money.scale() > 2) {
            throw new ApiError(400, "money must be above 0 with two decimals at most: " + moneyText);
        }
        synchronized (store) {
            if (store.first("bankCards", row -> Rows.is(row, "doctorId", doctorId)) == null) {
                throw new ApiError(404, "no bank card bound");
            }
            BigDecimal balance = balanceOf(store, doctorId);
            if (money.compareTo(balance) > 0) {
                throw new ApiError(400, "money above the balance " + balance);
            }
            JsonObject wallet = store.first("wallets", row -> Rows.is(row, "doctorId", doctorId));
            wallet.addProperty("balance", balance.subtract(money).setScale(2, RoundingMode.UNNECESSARY));
            String now = LocalDateTime.now().format(STORED);
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("id", store.nextId("withdrawals", "id"));
            withdrawal.addProperty("doctorId", doctorId);
            withdrawal.addProperty("money", money);
            withdrawal.addProperty("status", WITHDRAW_IN_PROGRESS);
            withdrawal.addProperty("createTime", now);
            store.add("withdrawals", withdrawal);
            JsonObject bill = new JsonObject();
            bill.addProperty("id", store.nextId("bills", "id"));
            bill.addProperty("doctorId", doctorId);
            bill.addProperty("servCode", "WITHDRAW");
            bill.addProperty("billType", BILL_EXPENSE);
            bill.addProperty("billMoney", money.setScale(2, RoundingMode.UNNECESSARY).toPlainString());
            bill.addProperty("createTime", now);
            store.add("bills", bill);
            return withdrawal;
        }
    }
}
