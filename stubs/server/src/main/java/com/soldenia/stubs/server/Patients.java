/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** A doctor's patients, over the table patients (a patient's doctorId is its doctor). */
final class Patients {

    private Patients() {
    }

    static void register(Router router, DataStore store) {
        // worktable api/IOrderApi#getDoctorManagerPatientsInfo → DoctorManagerPatientsInfoDataEntity
        router.add("GET", "/patient/api/v1/patient_order/retrieve_doctor_patient_info",
                request -> mine(store, request.longParam("doctorId"), request.intParam("pageNum"),
                        request.intParam("pageSize"), request.param("patientName")));
    }

    /**
     * {pageData: [{patientInfoId, name, gender, age, idCard, mobileNumber, createTime}], pageIndex, pageSize,
     * total}: the doctor's patients whose name contains patientName (any case; none = all), newest first; page
     * pageNum (from 1) of pageSize (below 1: 400).
     */
    static JsonObject mine(DataStore store, long doctorId, int pageNum, int pageSize, String patientName) {
        if (pageNum < 1 || pageSize < 1) {
            throw new ApiError(400, "pageNum and pageSize start at 1");
        }
        String key = patientName == null ? "" : patientName.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = store.where("patients", patient -> Rows.is(patient, "doctorId", doctorId)
                && (key.isEmpty() || String.valueOf(Rows.str(patient, "name")).toLowerCase(Locale.ROOT).contains(key)));
        found.sort(Comparator.comparing((JsonObject p) -> String.valueOf(Rows.str(p, "createTime"))).reversed());
        JsonArray page = new JsonArray();
        int from = Math.min(found.size(), (pageNum - 1) * pageSize);
        for (JsonObject patient : found.subList(from, Math.min(found.size(), from + pageSize))) {
            JsonObject row = new JsonObject();
            row.add("patientInfoId", patient.get("id"));
            for (String name : new String[] {"name", "gender", "age", "idCard", "mobileNumber", "createTime"}) {
                row.add(name, patient.get(name));
            }
            page.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("pageData", page);
        answer.addProperty("pageIndex", pageNum);
        answer.addProperty("pageSize", pageSize);
        answer.addProperty("total", found.size());
        return answer;
    }
}
