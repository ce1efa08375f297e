/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A hospital's departments and its experts by department. Departments (table
 * departments: deptId, hospitalId, deptName, stdSecondDeptId) are grouped under the standard departments
 * (table standardDepartments: stdFirstDeptId, stdFirstDeptName, stdSecondDeptId, stdSecondDeptName, one row
 * per second-level department). Experts (table experts: doctorId, name, title, hospitalId, deptId, speciality,
 * videoPrice, graphicPrice, remotelcPrice; a missing price = that service is not open).
 */
final class Experts {

    private Experts() {
    }

    static void register(Router router, DataStore store) {
        // common api/v2/BHHospitalApi#getHospitalSmallDepartmentList → List<HospitalDepsmallEntityV2>
        router.add("POST", "/cloud/doctorbasedata/organ/department/list",
                request -> departments(store, organId(request.json())));
        // common api/v2/BHHospitalApi#getHospitalAllDepartmentList → List<HospitalDepEntityV2>
        router.add("POST", "/cloud/doctorbasedata/organ/department/all",
                request -> departmentGroups(store, organId(request.json())));
        // common api/v2/ExpertApi#getExpertByHospitalIdAndDepartment → PageEntity<ExpertItemEntityV2>
        router.add("POST", "/cloud/doctorbasedata/doctor/list", request -> {
            JsonObject body = request.json();
            long hospitalId = number(body, "hospitalId");
            long deptId = number(body, "deptId");
            String key = text(body, "keyWord");
            List<JsonObject> experts = store.where("experts", e -> Rows.is(e, "hospitalId", hospitalId)
                    && (deptId == 0 || Rows.is(e, "deptId", deptId)) && nameHas(e, key));
            return page(store, experts, Hospitals.page(body, "pageNum"), Hospitals.page(body, "pageSize"));
        });
    }

    static long organId(JsonObject body) {
        return number(body, "organId");
    }

    static long number(JsonObject body, String name) {
        try {
            return Long.parseLong(Request.requiredField(body, name));
        } catch (NumberFormatException e) {
            throw new ApiError(400, name + " is not a number");
        }
    }

    /** A text member of the body; missing or null = "". */
    static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString().trim() : "";
    }

    static boolean nameHas(JsonObject expert, String key) {
        return String.valueOf(Rows.str(expert, "name")).toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }

    private static JsonObject standard(DataStore store, JsonObject department) {
        Long second = Rows.longOf(department, "stdSecondDeptId");
        return second == null ? null : store.first("standardDepartments", s -> Rows.is(s, "stdSecondDeptId", second));
    }

    /**
     * The hospital's departments by deptId: HospitalDepsmallEntityV2 {organId, deptId, deptName, firstDeptId,
     * firstDeptName, secondDeptId, secondDeptName} (ids as strings; the standard department's, when it has one).
     */
    static List<JsonObject> departments(DataStore store, long organId) {
        List<JsonObject> rows = store.where("departments", d -> Rows.is(d, "hospitalId", organId));
        rows.sort(Comparator.comparing(d -> Rows.longOf(d, "deptId")));
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject std = standard(store, row);
            JsonObject dep = new JsonObject();
            dep.addProperty("organId", organId);
            dep.addProperty("deptId", Rows.str(row, "deptId"));
            dep.addProperty("deptName", Rows.str(row, "deptName"));
            dep.addProperty("firstDeptId", std == null ? null : Rows.str(std, "stdFirstDeptId"));
            dep.addProperty("firstDeptName", std == null ? null : Rows.str(std, "stdFirstDeptName"));
            dep.addProperty("secondDeptId", std == null ? null : Rows.str(std, "stdSecondDeptId"));
            dep.addProperty("secondDeptName", std == null ? null : Rows.str(std, "stdSecondDeptName"));
            answer.add(dep);
        }
        return answer;
    }

    /**
     * The hospital's departments grouped by standard first-level department, in the order of their first
     * department: HospitalDepEntityV2 {displayName, standDeptId, deptList}; departments without a standard one
     * are grouped under "Other" (standDeptId "0").
     */
    static List<JsonObject> departmentGroups(DataStore store, long organId) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject dep : departments(store, organId)) {
            String first = dep.get("firstDeptId").isJsonNull() ? "0" : dep.get("firstDeptId").getAsString();
            JsonObject group = groups.computeIfAbsent(first, id -> {
                JsonObject g = new JsonObject();
                g.addProperty("displayName", dep.get("firstDeptName").isJsonNull() ? "Other" : dep.get("firstDeptName").getAsString());
                g.addProperty("standDeptId", id);
                g.add("deptList", new JsonArray());
                return g;
            });
            group.getAsJsonArray("deptList").add(dep);
        }
        return new ArrayList<>(groups.values());
    }

    /** Page pageNum of these experts (by doctorId) as PageEntity {content: [ExpertItemEntityV2]}. */
    static JsonObject page(DataStore store, List<JsonObject> experts, int pageNum, int pageSize) {
        experts.sort(Comparator.comparing(e -> Rows.longOf(e, "doctorId")));
        JsonArray content = new JsonArray();
        for (JsonObject expert : Hospitals.pageOf(experts, pageNum, pageSize)) {
            content.add(item(store, expert));
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", experts.size());
        return page;
    }

    /**
     * ExpertItemEntityV2 of an expert row: hospital and department names joined; a service's status is 1 when
     * the expert has its price, else -1 (not open).
     */
    static JsonObject item(DataStore store, JsonObject expert) {
        Long hospitalId = Rows.longOf(expert, "hospitalId");
        Long deptId = Rows.longOf(expert, "deptId");
        JsonObject hospital = hospitalId == null ? null : store.first("hospitals", h -> Rows.is(h, "hospitalId", hospitalId));
        JsonObject dept = deptId == null ? null : store.first("departments", d -> Rows.is(d, "deptId", deptId));
        JsonObject std = dept == null ? null : standard(store, dept);
        JsonObject item = new JsonObject();
        item.addProperty("doctorId", Rows.longOf(expert, "doctorId"));
        item.addProperty("name", Rows.str(expert, "name"));
        item.addProperty("headPortrait", Rows.str(expert, "headPortrait"));
        item.addProperty("profession", Rows.str(expert, "title"));
        item.addProperty("speciality", Rows.str(expert, "speciality"));
        item.addProperty("regHospitalName", hospital == null ? null : Rows.str(hospital, "hospitalName"));
        item.addProperty("hospitalId", hospitalId);
        item.addProperty("hospitalDeptId", deptId);
        item.addProperty("hospitalDeptName", dept == null ? null : Rows.str(dept, "deptName"));
        item.addProperty("stdSecondDeptId", std == null ? null : Rows.longOf(std, "stdSecondDeptId"));
        service(item, expert, "videoPrice", "videoStatus");
        service(item, expert, "graphicPrice", "graphicStatus");
        service(item, expert, "remotelcPrice", "remoteClcStatus");
        item.addProperty("openVideoService", Rows.str(expert, "videoPrice") != null);
        item.addProperty("openGraphService", Rows.str(expert, "graphicPrice") != null);
        return item;
    }

    private static void service(JsonObject item, JsonObject expert, String price, String status) {
        String value = Rows.str(expert, price);
        item.addProperty(price, value == null ? null : Double.valueOf(value));
        item.addProperty(status, value == null ? -1 : 1);
    }
}
