/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonObject;

/**
 * The doctor's own account changes: the head portrait, the
 * real name and ID card (checked against the identities table) and the qualifications, which put the account
 * under review (accountStatus 3). The profile members go to the doctorProfiles row (MineCenter.profileOf),
 * name, hospital, department and status to the doctors row. Also the titles the login module's picker lists.
 */
final class Qualifications {

    /** accountStatus of an account whose qualifications wait for review (the profile page shows 认证中). */
    static final int UNDER_REVIEW = 3;

    private Qualifications() {
    }

    static void register(Router router, DataStore store) {
        // 001 api/IOrderApi#updateHeadImage: body ReqWebBody {headImageUrl, accountNo (the login mobile)}
        router.add("POST", "/cloud/doctoruser/cloudaccount/updateuserinfo/headportrait", request -> {
            JsonObject body = request.json();
            JsonObject doctor = doctorByMobile(store, Request.requiredField(body, "accountNo"));
            String url = Request.requiredField(body, "headImageUrl");
            JsonObject profile = MineCenter.profileOf(store, Rows.longOf(doctor, "id"));
            synchronized (store) {
                profile.addProperty("headPortrait", url);
            }
            return null;
        });
        // common byh.api.UserApi#modifyNameAndIdcard: body ReqWebBody {accountNo (the accountId), id, displayName}
        router.add("POST", "/cloud/doctoruser/cloudaccount/updateuserinfo/realname", request -> {
            JsonObject body = request.json();
            JsonObject doctor = MineCenter.doctorByAccount(store, Request.requiredField(body, "accountNo"));
            String name = Request.requiredField(body, "displayName");
            String idCard = checkedIdentity(store, Request.requiredField(body, "id"), name);
            JsonObject profile = MineCenter.profileOf(store, Rows.longOf(doctor, "id"));
            synchronized (store) {
                doctor.addProperty("name", name);
                profile.addProperty("credNo", idCard);
            }
            return null;
        });
        // common byh.api.UserApi#updatePersonInfo: body PersonInfoBody → LoginSuccess with the new status
        router.add("POST", "/cloud/doctoruser/cloudaccount/updateuserinfo/qualification",
                request -> qualification(store, request.json()));
        // the login module's title picker (stubs/login): SelZhicEntity {dicCode, dicName}
        router.add("GET", "/stub/login/titles", request -> store.list("titles"));
    }

    private static JsonObject doctorByMobile(DataStore store, String mobile) {
        JsonObject doctor = store.first("doctors", row -> mobile.equals(Rows.str(row, "mobileNumber")));
        if (doctor == null) {
            throw new ApiError(404, "no account " + mobile);
        }
        return doctor;
    }

    /** The ID number (upper case) when the identities table has it under that name; else code 400. */
    private static String checkedIdentity(DataStore store, String idCard, String name) {
        JsonObject check = PatientSaving.verify(store, idCard, name);
        if (Rows.intOf(check, "code") != 0) {
            throw new ApiError(400, Rows.str(check, "msg"));
        }
        return Rows.str(check, "idcard");
    }

    /**
     * Body PersonInfoBody {accountNo (the login mobile), displayName, idCardNo, idCardFront, idCardBack, badgeUrl,
     * hospitalId, hospitalDeptCode (a department of that hospital), profession, professionCode, ...}: an ID
     * number or a licence is required, an ID number must match the name (the given one, else the stored one).
     * Stores them, sets the account under review and answers its login.
     */
    static JsonObject qualification(DataStore store, JsonObject body) {
        JsonObject doctor = doctorByMobile(store, Request.requiredField(body, "accountNo"));
        String name = Experts.text(body, "displayName");
        String idCard = Experts.text(body, "idCardNo");
        String badge = Experts.text(body, "badgeUrl");
        if (idCard.isEmpty() && badge.isEmpty()) {
            throw new ApiError(400, "an ID number or a licence is required");
        }
        if (!idCard.isEmpty()) {
            idCard = checkedIdentity(store, idCard, name.isEmpty() ? Rows.str(doctor, "name") : name);
        }
        long hospitalId = Experts.number(body, "hospitalId");
        if (store.first("hospitals", row -> Rows.is(row, "hospitalId", hospitalId)) == null) {
            throw new ApiError(404, "no hospital " + hospitalId);
        }
        long deptId = Experts.number(body, "hospitalDeptCode");
        if (store.first("departments", row -> Rows.is(row, "deptId", deptId) && Rows.is(row, "hospitalId", hospitalId)) == null) {
            throw new ApiError(400, "department " + deptId + " is not one of hospital " + hospitalId);
        }
        JsonObject profile = MineCenter.profileOf(store, Rows.longOf(doctor, "id"));
        synchronized (store) {
            if (!name.isEmpty()) {
                doctor.addProperty("name", name);
            }
            doctor.addProperty("hospitalId", hospitalId);
            doctor.addProperty("deptId", deptId);
            doctor.addProperty("accountStatus", UNDER_REVIEW);
            if (!idCard.isEmpty()) {
                profile.addProperty("credNo", idCard);
            }
            for (String[] field : new String[][]{{"idCardFront", "credFront"}, {"idCardBack", "credBack"},
                    {"badgeUrl", "badgeUrl"}, {"profession", "profession"}, {"professionCode", "professionCode"}}) {
                profile.addProperty(field[1], Experts.text(body, field[0]));
            }
        }
        return SignIn.login(store, Rows.str(doctor, "mobileNumber"));
    }
}
