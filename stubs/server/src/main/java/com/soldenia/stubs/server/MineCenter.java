/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The signed-in doctor's own profile: read as common's ExpertInfoEntity
 * {userId, accountStatus, userInfoVO {...}} and changed field by field. Name, hospital and department come from
 * the doctors, hospitals and departments tables; the rest of the profile (profession, profile, speciality,
 * headPortrait, credNo ...) from the doctorProfiles table (one row per doctorId, made on the first change).
 */
final class MineCenter {

    /** The profile members that POST updateuserinfo/basic may change, as the body names them. */
    private static final String[] BASIC_FIELDS = {"speciality", "profile", "displayName"};

    private MineCenter() {
    }

    static void register(Router router, DataStore store) {
        // common byh.api.UserApi#getDoctorDetailInfo → ExpertInfoEntity
        router.add("GET", "/cloud/doctoruser/cloudaccount/userinfo",
                request -> userInfo(store, request.required("accountId")));
        // common byh.api.UserApi#modifyUserInfo (VerifyPresenter.modifySpeciality / modifyProfile / modifyUserName)
        router.add("POST", "/cloud/doctoruser/cloudaccount/updateuserinfo/basic",
                request -> modifyBasic(store, request.json()));
    }

    static JsonObject doctorByAccount(DataStore store, String accountId) {
        JsonObject doctor = store.first("doctors", row -> accountId.equals(Rows.str(row, "accountId")));
        if (doctor == null) {
            throw new ApiError(404, "no account " + accountId);
        }
        return doctor;
    }

    /** The doctor's doctorProfiles row; a new empty one when there is none yet. */
    static JsonObject profileOf(DataStore store, long doctorId) {
        JsonObject profile = store.first("doctorProfiles", row -> Rows.is(row, "doctorId", doctorId));
        if (profile == null) {
            profile = new JsonObject();
            profile.addProperty("doctorId", doctorId);
            store.add("doctorProfiles", profile);
        }
        return profile;
    }

    static JsonObject userInfo(DataStore store, String accountId) {
        JsonObject doctor = doctorByAccount(store, accountId);
        long doctorId = Rows.longOf(doctor, "id");
        JsonObject vo = profileOf(store, doctorId).deepCopy();
        vo.remove("doctorId");
        vo.addProperty("name", Rows.str(doctor, "name"));
        Long hospitalId = Rows.longOf(doctor, "hospitalId");
        JsonObject hospital = hospitalId == null ? null
                : store.first("hospitals", row -> Rows.is(row, "hospitalId", hospitalId));
        vo.addProperty("hospitalId", hospitalId == null ? null : String.valueOf(hospitalId));
        vo.addProperty("hospitalName", hospital == null ? null : Rows.str(hospital, "hospitalName"));
        vo.addProperty("hospitalCode", hospitalId == null ? null : String.valueOf(hospitalId));
        vo.addProperty("areaCode", hospital == null ? null : Rows.str(hospital, "areaCode"));
        Long deptId = Rows.longOf(doctor, "deptId");
        JsonObject dept = deptId == null ? null : store.first("departments", row -> Rows.is(row, "deptId", deptId));
        vo.addProperty("hospitalDeptId", deptId);
        vo.addProperty("hospitalDeptName", dept == null ? null : Rows.str(dept, "deptName"));
        Long stdId = dept == null ? null : Rows.longOf(dept, "stdSecondDeptId");
        JsonObject std = stdId == null ? null : store.first("standardDepartments", row -> Rows.is(row, "stdSecondDeptId", stdId));
        for (String field : new String[]{"stdFirstDeptId", "stdFirstDeptName", "stdSecondDeptId", "stdSecondDeptName"}) {
            vo.add(field, std == null ? null : std.get(field));
        }
        JsonObject info = new JsonObject();
        info.addProperty("userId", String.valueOf(doctorId));
        info.addProperty("accountStatus", Rows.intOf(doctor, "accountStatus"));
        info.add("userInfoVO", vo);
        return info;
    }

    /**
     * Body {accountNo (the accountId), and any of speciality, profile, displayName}: stores the given ones
     * (displayName as the doctor's name). None given: code 400.
     */
    static Object modifyBasic(DataStore store, JsonObject body) {
        JsonObject doctor = doctorByAccount(store, Request.requiredField(body, "accountNo"));
        boolean changed = false;
        for (String field : BASIC_FIELDS) {
            JsonElement value = body.get(field);
            if (value == null || value.isJsonNull()) {
                continue;
            }
            if (!value.isJsonPrimitive()) {
                throw new ApiError(400, field + " is not a text");
            }
            if ("displayName".equals(field)) {
                if (value.getAsString().trim().isEmpty()) {
                    throw new ApiError(400, "displayName is blank");
                }
                synchronized (store) {
                    doctor.addProperty("name", value.getAsString().trim());
                }
            } else {
                JsonObject profile = profileOf(store, Rows.longOf(doctor, "id"));
                synchronized (store) {
                    profile.addProperty(field, value.getAsString());
                }
            }
            changed = true;
        }
        if (!changed) {
            throw new ApiError(400, "nothing to change: give speciality, profile or displayName");
        }
        return null;
    }
}
