/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonObject;

/**
 * POST /stub/login {phone}: the sign-in stand-in's call (no sign-in screen is in the app's files). Answers the
 * login of the doctor with that mobile number, in the shape the app's LoginSuccess and VertifyDataUtil read:
 * the doctor's stored row (id = doctor id, accountId, name, mobileNumber, token, hospitalId, deptId,
 * accountStatus, openCode, sdkLogin {thirdSdkAccount, sig}) plus doctorId, hospitalName, deptName, organId and
 * doctorLoginInfo {organId}, looked up from the hospital and department tables.
 */
final class SignIn {

    private SignIn() {
    }

    static void register(Router router, DataStore store) {
        router.add("POST", "/stub/login", request -> login(store, Request.requiredField(request.json(), "phone")));
    }

    static JsonObject login(DataStore store, String phone) {
        JsonObject doctor = store.first("doctors", row -> phone.equals(Rows.str(row, "mobileNumber")));
        if (doctor == null) {
            throw new ApiError(401, "no doctor signs in with " + phone);
        }
        JsonObject login = doctor.deepCopy();
        long hospitalId = Rows.longOf(doctor, "hospitalId");
        login.addProperty("doctorId", Rows.longOf(doctor, "id"));
        login.addProperty("organId", String.valueOf(hospitalId));
        JsonObject hospital = store.first("hospitals", row -> Rows.is(row, "hospitalId", hospitalId));
        login.addProperty("hospitalName", hospital == null ? null : Rows.str(hospital, "hospitalName"));
        Long deptId = Rows.longOf(doctor, "deptId");
        JsonObject dept = deptId == null ? null : store.first("departments", row -> Rows.is(row, "deptId", deptId));
        login.addProperty("deptName", dept == null ? null : Rows.str(dept, "deptName"));
        JsonObject loginInfo = new JsonObject();
        loginInfo.addProperty("organId", String.valueOf(hospitalId));
        login.add("doctorLoginInfo", loginInfo);
        return login;
    }
}
