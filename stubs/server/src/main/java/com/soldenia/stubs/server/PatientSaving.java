/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Adding a patient for an application: the real-name check of an ID number against
 * the identities the check service knows (table identities: idCard, name), and saving the patient (table
 * patients).
 */
final class PatientSaving {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private PatientSaving() {
    }

    static void register(Router router, DataStore store) {
        // common api/UserApi#vertifyUserIdCard → VertifyIDCardEntity
        router.add("GET", "/cloud/doctoruser/checkInfo/idCard/verify",
                request -> verify(store, request.required("idNo"), request.required("name")));
        // common api/PatientApi#savePatientInfoV2 → String (the patient's id)
        router.add("POST", "/cloud/patient/api/v1/patient/save", request -> save(store, request.json()));
    }

    /**
     * VertifyIDCardEntity {code, msg, name, idcard}: code 0 when the identity with this ID number (any case of
     * the final X) bears this name; 1 when it bears another name; 2 when the ID number is unknown.
     */
    static JsonObject verify(DataStore store, String idNo, String name) {
        String id = idNo.trim().toUpperCase();
        JsonObject identity = store.first("identities", i -> id.equalsIgnoreCase(Rows.str(i, "idCard")));
        JsonObject answer = new JsonObject();
        if (identity == null) {
            answer.addProperty("code", 2);
            answer.addProperty("msg", "unknown ID number");
        } else if (!name.trim().equals(Rows.str(identity, "name"))) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", "ID number and name do not match");
        } else {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "match");
        }
        answer.addProperty("name", name);
        answer.addProperty("idcard", id);
        return answer;
    }

    /**
     * Stores PatientEntityV2 {name, idCard, mobileNumber, gender, age, birthdate, hospitalId} as a patients row
     * (a patient with the same ID number is updated instead) and answers its id as a string. Name, ID number
     * and mobile number are required, gender 1 or 2.
     */
    static String save(DataStore store, JsonObject body) {
        String name = Request.requiredField(body, "name");
        String idCard = Request.requiredField(body, "idCard").toUpperCase();
        String mobile = Request.requiredField(body, "mobileNumber");
        int gender = (int) Experts.number(body, "gender");
        if (gender != 1 && gender != 2) {
            throw new ApiError(400, "gender must be 1 or 2");
        }
        synchronized (store) {
            JsonObject patient = store.first("patients", p -> idCard.equalsIgnoreCase(Rows.str(p, "idCard")));
            if (patient == null) {
                patient = new JsonObject();
                patient.addProperty("id", store.nextId("patients", "id"));
                patient.addProperty("createTime", LocalDateTime.now().format(TIME));
                store.add("patients", patient);
            }
            patient.addProperty("name", name);
            patient.addProperty("idCard", idCard);
            patient.addProperty("mobileNumber", mobile);
            patient.addProperty("gender", gender);
            patient.addProperty("age", body.has("age") && !body.get("age").isJsonNull() ? body.get("age").getAsInt() : null);
            patient.addProperty("birthdate", Experts.text(body, "birthdate"));
            patient.addProperty("hospitalId", body.has("hospitalId") ? Rows.longOf(body, "hospitalId") : null);
            return Rows.str(patient, "id");
        }
    }
}
