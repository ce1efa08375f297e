/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * The doctor's service settings. Table serviceGroups {groupCode, groupName, type
 * (1 personal, 2 hospital), organId (type 2: the hospital offering it), icon}; serviceItems {groupCode, dicCode,
 * dicName, amount (the default fee)}; doctorServices {doctorId, groupCode, status (1 on, -1 off)};
 * doctorServicePrices {doctorId, serviceCode, amount} (the doctor's own fee for an item).
 */
final class Services {

    private Services() {
    }

    static void register(Router router, DataStore store) {
        // worktable api/IOrderApi#getServiceSettingHospitalList, body ReqWebBody {doctorId, organId}
        router.add("POST", "/cloud/doctorbasedata/doctor/query/organ/services", request -> {
            JsonObject body = request.json();
            return groups(store, number(Request.requiredField(body, "doctorId"), "doctorId"),
                    Rows.longOf(body, "organId"));
        });
        // worktable api/MineCenterApi#dictionaryByParentCode → List<HosChildEntity>
        router.add("POST", "/cloud/doctorbasedata/doctor/query/dictionaryByParentCode",
                request -> items(store, request.longParam("doctorId"), request.required("parentCode")));
        // worktable api/IOrderApi#doDocHosService, body ServiceSettingPriceSetEntity
        router.add("POST", "/cloud/doctorbasedata/doctor/query/organ/doservice", request -> doService(store, request.json()));
    }

    private static long number(String value, String name) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, name + " is not a number: " + value);
        }
    }

    private static int statusOf(DataStore store, long doctorId, String groupCode) {
        JsonObject row = store.first("doctorServices",
                r -> Rows.is(r, "doctorId", doctorId) && groupCode.equals(Rows.str(r, "groupCode")));
        Integer status = row == null ? null : Rows.intOf(row, "status");
        return status == null ? -1 : status;
    }

    /** The personal groups and the hospital (organId) groups, each with the doctor's status (-1 when never set). */
    static JsonArray groups(DataStore store, long doctorId, Long organId) {
        Account.doctor(store, doctorId);
        JsonArray answer = new JsonArray();
        for (JsonObject group : store.where("serviceGroups", g -> Rows.is(g, "type", 1)
                || (organId != null && Rows.is(g, "type", 2) && Rows.is(g, "organId", organId)))) {
            JsonObject entity = new JsonObject();
            entity.addProperty("type", Rows.intOf(group, "type"));
            entity.addProperty("groupCode", Rows.str(group, "groupCode"));
            entity.addProperty("groupName", Rows.str(group, "groupName"));
            entity.addProperty("icon", Rows.str(group, "icon"));
            entity.addProperty("status", statusOf(store, doctorId, Rows.str(group, "groupCode")));
            answer.add(entity);
        }
        return answer;
    }

    /** The items of a group, each with the doctor's own fee where set, else the item's default. */
    static JsonArray items(DataStore store, long doctorId, String groupCode) {
        if (store.first("serviceGroups", g -> groupCode.equals(Rows.str(g, "groupCode"))) == null) {
            throw new ApiError(404, "no service group " + groupCode);
        }
        JsonArray answer = new JsonArray();
        for (JsonObject item : store.where("serviceItems", i -> groupCode.equals(Rows.str(i, "groupCode")))) {
            String dicCode = Rows.str(item, "dicCode");
            JsonObject price = store.first("doctorServicePrices",
                    p -> Rows.is(p, "doctorId", doctorId) && dicCode.equals(Rows.str(p, "serviceCode")));
            JsonObject entity = new JsonObject();
            entity.addProperty("dicCode", dicCode);
            entity.addProperty("dicName", Rows.str(item, "dicName"));
            entity.addProperty("amount", new BigDecimal(Rows.str(price != null ? price : item, "amount")));
            answer.add(entity);
        }
        return answer;
    }

    /**
     * Body {doctorId, groupCode, status (1 or -1), list [{amount (0 or more), serviceCode (an item of the group, or
     * null: no fee change)}]}: stores the doctor's status for the group and the fees given.
     */
    static Object doService(DataStore store, JsonObject body) {
        long doctorId = number(Request.requiredField(body, "doctorId"), "doctorId");
        Account.doctor(store, doctorId);
        String groupCode = Request.requiredField(body, "groupCode");
        if (store.first("serviceGroups", g -> groupCode.equals(Rows.str(g, "groupCode"))) == null) {
            throw new ApiError(404, "no service group " + groupCode);
        }
        int status = (int) number(Request.requiredField(body, "status"), "status");
        if (status != 1 && status != -1) {
            throw new ApiError(400, "status must be 1 or -1: " + status);
        }
        JsonArray list = body.has("list") && body.get("list").isJsonArray() ? body.getAsJsonArray("list") : new JsonArray();
        synchronized (store) {
            for (JsonElement element : list) {
                JsonObject fee = element.getAsJsonObject();
                String serviceCode = Rows.str(fee, "serviceCode");
                if (serviceCode == null) {
                    continue;
                }
                if (store.first("serviceItems", i -> groupCode.equals(Rows.str(i, "groupCode"))
                        && serviceCode.equals(Rows.str(i, "dicCode"))) == null) {
                    throw new ApiError(400, serviceCode + " is not an item of group " + groupCode);
                }
                BigDecimal amount = new BigDecimal(Request.requiredField(fee, "amount"));
                if (amount.signum() < 0) {
                    throw new ApiError(400, "amount below 0: " + amount);
                }
                store.remove("doctorServicePrices", p -> Rows.is(p, "doctorId", doctorId)
                        && serviceCode.equals(Rows.str(p, "serviceCode")));
                JsonObject price = new JsonObject();
                price.addProperty("doctorId", doctorId);
                price.addProperty("serviceCode", serviceCode);
                price.addProperty("amount", amount);
                store.add("doctorServicePrices", price);
            }
            store.remove("doctorServices", r -> Rows.is(r, "doctorId", doctorId) && groupCode.equals(Rows.str(r, "groupCode")));
            JsonObject row = new JsonObject();
            row.addProperty("doctorId", doctorId);
            row.addProperty("groupCode", groupCode);
            row.addProperty("status", status);
            store.add("doctorServices", row);
        }
        return null;
    }
}
