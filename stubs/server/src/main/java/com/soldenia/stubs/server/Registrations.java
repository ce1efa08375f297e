/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A doctor's registrations, over the table registrations
 * (registrationTimeType 1 morning, 2 afternoon), with the patient and department joined; a patient's consultations
 * (the patient detail's other tab); and marking a doctor's push messages read (table pushMessages).
 */
final class Registrations {

    static final int MORNING = 1;
    static final int AFTERNOON = 2;
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter UTC_OFFSET = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    private Registrations() {
    }

    static void register(Router router, DataStore store) {
        // worktable api/IOrderApi#getRegistrationInfoList → List<DoctorRegisteredInfoListEntity>
        router.add("GET", "/registration/api/v1/registration_order/retrieve_registration_order_by_doctor_id",
                request -> page(rows(store, request.longParam("doctorId"), null, true),
                        request.intParam("pageNum"), request.intParam("pageSize")));
        // #updateDoctorManagerPatientsInfo → List<DoctorRegisteredAllOrderEntity>
        router.add("GET", "/registration/api/v1/registration_order/retrieve_registration_order_by_doctor_id_and_patient_id",
                request -> page(rows(store, request.longParam("doctorId"), request.longParam("patientId"), false),
                        request.intParam("pageNum"), request.intParam("pageSize")));
        // #getSchedulingOrderList → ScheduleManagerOrgerListEntity
        router.add("GET", "/registration/api/v1/registration_order/retrieve_registration_order_page_by_doctor_id",
                request -> pageData(rows(store, request.longParam("doctorId"), null, false),
                        request.intParam("pageNum"), request.intParam("pageSize")));
        // #getSchedulingCalenderList → List<SchedulingManagerCalenderEntity>
        router.add("GET", "/registration/api/v1/registration/doctorSchedule/get_doctorschedule_week",
                request -> week(store, request.longParam("doctorId"), request.longParam("hospitalId")));
        // #upDataConsultationDoctorAllOrder → List<DoctorConsultationAllOrderEntity>
        router.add("GET", "/consultation/api/v1/MyClinic/query_consultation_list_by_patient_id_and_hospital_id",
                request -> page(consultations(store, request.longParam("doctorId"), request.longParam("patientId"),
                        request.longParam("hosId")), request.intParam("pageIndex"), request.intParam("pageSize")));
        // common byh.api.PushApi#readPushByBusType (PushPresenter.readPushEntitiesByTypeOnline)
        router.add("POST", "/cloud/push/message/read", request -> read(store, request.json()));
    }

    /**
     * The doctor's registrations (of one patient, when patientId is given), each {id, patientId, patientName,
     * gender, age, idCard, mobileNumber, detailDepName, registrationDate, registrationTimeType, createTime (with
     * the server's offset)}: newest createTime first when byCreateTime, else latest registrationDate (and
     * half-day) first.
     */
    static List<JsonObject> rows(DataStore store, long doctorId, Long patientId, boolean byCreateTime) {
        List<JsonObject> found = store.where("registrations", row -> Rows.is(row, "doctorId", doctorId)
                && (patientId == null || Rows.is(row, "patientId", patientId)));
        Comparator<JsonObject> order = byCreateTime
                ? Comparator.comparing((JsonObject row) -> String.valueOf(Rows.str(row, "createTime")))
                : Comparator.comparing((JsonObject row) -> String.valueOf(Rows.str(row, "registrationDate")))
                        .thenComparing(row -> Rows.intOf(row, "registrationTimeType"), Comparator.nullsFirst(Comparator.naturalOrder()));
        found.sort(order.reversed());
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject registration : found) {
            JsonObject row = new JsonObject();
            row.add("id", registration.get("id"));
            row.add("patientId", registration.get("patientId"));
            Long id = Rows.longOf(registration, "patientId");
            JsonObject patient = id == null ? null : store.first("patients", p -> Rows.is(p, "id", id));
            if (patient != null) {
                row.add("patientName", patient.get("name"));
                for (String name : new String[] {"gender", "age", "idCard", "mobileNumber"}) {
                    row.add(name, patient.get(name));
                }
            }
            Long deptId = Rows.longOf(registration, "deptId");
            JsonObject dept = deptId == null ? null : store.first("departments", d -> Rows.is(d, "deptId", deptId));
            row.addProperty("detailDepName", dept == null ? null : Rows.str(dept, "deptName"));
            row.add("registrationDate", registration.get("registrationDate"));
            row.add("registrationTimeType", registration.get("registrationTimeType"));
            row.addProperty("createTime", withOffset(Rows.str(registration, "createTime")));
            answer.add(row);
        }
        return answer;
    }

    /**
     * Seven days from today, each {registrationDate, week (周一 ... 周日), amNum, pmNum}: the doctor's
     * registrations at that hospital on that day in the morning and in the afternoon.
     */
    static List<JsonObject> week(DataStore store, long doctorId, long hospitalId) {
        List<JsonObject> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate day = store.today().plusDays(i);
            JsonObject entry = new JsonObject();
            entry.addProperty("registrationDate", day.toString());
            entry.addProperty("week", WEEKDAYS[day.getDayOfWeek().getValue() - 1]);
            entry.addProperty("amNum", countOn(store, doctorId, hospitalId, day, MORNING));
            entry.addProperty("pmNum", countOn(store, doctorId, hospitalId, day, AFTERNOON));
            days.add(entry);
        }
        return days;
    }

    private static int countOn(DataStore store, long doctorId, long hospitalId, LocalDate day, int halfDay) {
        return store.count("registrations", row -> Rows.is(row, "doctorId", doctorId) && Rows.is(row, "hospitalId", hospitalId)
                && day.equals(Rows.dateOf(row, "registrationDate")) && Rows.is(row, "registrationTimeType", halfDay));
    }

    /**
     * The patient's consultation orders (video and image-text, drafts left out) that the doctor takes part in
     * and whose applying doctor works at hospital hosId, as OrderDetailEntity rows; newest first.
     */
    static List<JsonObject> consultations(DataStore store, long doctorId, long patientId, long hosId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.where("orders", o -> Rows.is(o, "patientId", patientId)
                && Dashboards.takesPart(o, doctorId) && !Rows.is(o, "orderType", Orders.REMOTE_CLINIC)
                && !Rows.is(o, "orderStatus", Dashboards.DRAFT))) {
            JsonObject detail = Orders.detail(store, order);
            if (Rows.is(detail, "docHosId", hosId)) {
                found.add(detail);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Rows.str(o, "orderCreateTimeStr"))).reversed());
        return found;
    }

    /** Body {doctorId, busType}: the doctor's unread pushMessages of that type are marked read; answers how many. */
    static int read(DataStore store, JsonObject body) {
        String doctorId = Request.requiredField(body, "doctorId");
        String busType = Request.requiredField(body, "busType");
        synchronized (store) {
            List<JsonObject> unread = store.where("pushMessages", row -> doctorId.equals(Rows.str(row, "doctorId"))
                    && busType.equals(Rows.str(row, "busType")) && !Rows.is(row, "readStatus", 1));
            for (JsonObject message : unread) {
                message.addProperty("readStatus", 1);
            }
            return unread.size();
        }
    }

    /** Page pageNum (from 1) of pageSize; numbers below 1: 400. */
    static List<JsonObject> page(List<JsonObject> rows, int pageNum, int pageSize) {
        if (pageNum < 1 || pageSize < 1) {
            throw new ApiError(400, "pages and page sizes start at 1");
        }
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    private static JsonObject pageData(List<JsonObject> rows, int pageNum, int pageSize) {
        JsonObject answer = new JsonObject();
        JsonArray data = new JsonArray();
        page(rows, pageNum, pageSize).forEach(data::add);
        answer.add("pageData", data);
        answer.addProperty("pageNum", pageNum);
        answer.addProperty("pageSize", pageSize);
        answer.addProperty("total", rows.size());
        return answer;
    }

    /** A stored local "yyyy-MM-dd HH:mm:ss" with the server's zone offset, as the app reads server times. */
    private static String withOffset(String stored) {
        try {
            return LocalDateTime.parse(stored, STORED).atZone(ZoneId.systemDefault()).format(UTC_OFFSET);
        } catch (DateTimeParseException | NullPointerException e) {
            return stored;
        }
    }
}
