/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The doctor's education records and practice experiences: table educations
 * {id, doctorId, schoolName, educationId, educationName, startTime, endTime} and table practiceExperiences
 * {id, doctorId, hospitalName, hospitalHeadImage, stdSecondDeptId, stdSecondDeptName, startTime, endTime},
 * listed by doctor, added (a body without an id, or id 0), updated (a body with the id of one of the doctor's
 * rows) and deleted by id. The school search reads table schools {id, schoolName}, the hospital search table
 * hospitals.
 */
final class EducationAndPractice {

    private static final String[] EDUCATION_TEXTS = {"schoolName", "educationName", "startTime", "endTime"};
    private static final String[] PRACTICE_TEXTS = {"hospitalName", "stdSecondDeptName", "startTime", "endTime"};

    private EducationAndPractice() {
    }

    static void register(Router router, DataStore store) {
        // worktable api/MineCenterApi#reqGetEducationInfo → List<EduSubInfoBody>
        router.add("GET", "/cloud/doctoruser/doctordetailinfo/getschool_message",
                request -> ofDoctor(store, "educations", request.longParam("doctorId")));
        // worktable api/MineCenterApi#reqGetSchool → List<SchoolEntity>
        router.add("GET", "/cloud/doctoruser/doctordetailinfo/getschool",
                request -> named(store, "schools", "schoolName", request.param("requestParam")));
        // worktable api/MineCenterApi#reqSaveEducationInfo (EducationInfoBody) and #reqUpdateEducationInfo (EduSubInfoBody)
        router.add("POST", "/cloud/doctoruser/doctordetailinfo/saveschool_message",
                request -> save(store, "educations", request.json(), EDUCATION_TEXTS, "educationId", "educationId"));
        // worktable api/MineCenterApi#reqDeleteEduInfo
        router.add("POST", "/cloud/doctoruser/doctordetailinfo/deleteschool_relation",
                request -> delete(store, "educations", request.longParam("id")));
        // worktable api/IOrderApi#getPracticeExperiencel → List<PracticeExperienceInfoEntity>
        router.add("GET", "/cloud/doctoruser/doctordetailinfo/gethospital_message",
                request -> ofDoctor(store, "practiceExperiences", request.longParam("doctorId")));
        // worktable api/IOrderApi#getPracticeExperiencelSelectHospital → List<PracticeExperienceSelectHospitalEntity>
        router.add("GET", "/cloud/doctoruser/doctordetailinfo/gethospital", request -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject hospital : named(store, "hospitals", "hospitalName", request.param("requestParam"))) {
                JsonObject row = new JsonObject();
                row.add("id", hospital.get("hospitalId"));
                row.add("hospitalName", hospital.get("hospitalName"));
                found.add(row);
            }
            return found;
        });
        // worktable api/IOrderApi#savePracticeExperiencel (SavePracticeExperiencelEntity)
        router.add("POST", "/cloud/doctoruser/doctordetailinfo/savehospital_message",
                request -> save(store, "practiceExperiences", request.json(), PRACTICE_TEXTS,
                        "hospitalHeadImage", "stdSecondDeptId"));
        // worktable api/IOrderApi#deletePracticeExperiencel
        router.add("POST", "/cloud/doctoruser/doctordetailinfo/deletehospital_relation",
                request -> delete(store, "practiceExperiences", request.longParam("id")));
    }

    /** The doctor's rows of the table, in table order. */
    static List<JsonObject> ofDoctor(DataStore store, String table, long doctorId) {
        return store.where(table, row -> Rows.is(row, "doctorId", doctorId));
    }

    /** The rows of the table whose nameField contains the key (any case); all rows for no key or "". */
    static List<JsonObject> named(DataStore store, String table, String nameField, String key) {
        String wanted = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        return store.where(table, row -> {
            String name = Rows.str(row, nameField);
            return name != null && name.toLowerCase(Locale.ROOT).contains(wanted);
        });
    }

    /**
     * Adds the body as a row of the doctor (body doctorId, a known doctor, else 404) with the next id, or, when
     * the body has an id other than 0, updates that row of the doctor (none: 404). The texts are required, the
     * dates among them as yyyy-MM-dd (else 400); the other members are taken when given. Answers the stored row.
     */
    static JsonObject save(DataStore store, String table, JsonObject body, String[] texts, String... others) {
        long doctorId = Long.parseLong(idOf(body, "doctorId"));
        if (store.first("doctors", row -> Rows.is(row, "id", doctorId)) == null) {
            throw new ApiError(404, "no doctor " + doctorId);
        }
        for (String field : texts) {
            String value = Request.requiredField(body, field);
            if (field.endsWith("Time") && (value.length() != 10 || Rows.dateOf(body, field) == null)) {
                throw new ApiError(400, field + " is not a yyyy-MM-dd date: " + value);
            }
        }
        long id = body.has("id") ? Long.parseLong(idOf(body, "id")) : 0;
        JsonObject row;
        synchronized (store) {
            if (id == 0) {
                row = new JsonObject();
                row.addProperty("id", store.nextId(table, "id"));
                row.addProperty("doctorId", doctorId);
                store.add(table, row);
            } else {
                row = store.first(table, r -> Rows.is(r, "id", id) && Rows.is(r, "doctorId", doctorId));
                if (row == null) {
                    throw new ApiError(404, "doctor " + doctorId + " has no " + table + " row " + id);
                }
            }
            for (String field : texts) {
                row.addProperty(field, Rows.str(body, field).trim());
            }
            for (String field : others) {
                JsonElement value = body.get(field);
                if (value != null && !value.isJsonNull()) {
                    row.add(field, value);
                }
            }
        }
        return row;
    }

    /** A whole number member of the body (required, else 400). */
    private static String idOf(JsonObject body, String field) {
        String value = Request.requiredField(body, field);
        if (!value.matches("\\d+")) {
            throw new ApiError(400, field + " is not a number: " + value);
        }
        return value;
    }

    /** Removes the table's row with that id (none: 404). */
    static Object delete(DataStore store, String table, long id) {
        if (store.remove(table, row -> Rows.is(row, "id", id)) == 0) {
            throw new ApiError(404, "no " + table + " row " + id);
        }
        return null;
    }
}
