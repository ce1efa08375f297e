/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Hospitals and their unions: table hospitals (hospitalId, hospitalName, hosType,
 * isCenterHospital, areaCode, hospitalLogo) and table unionMembers (unionId, hospitalId), one row per
 * hospital in a union (medical alliance). Departments and experts are counted from tables departments and
 * experts.
 */
final class Hospitals {

    private Hospitals() {
    }

    static void register(Router router, DataStore store) {
        // common api/v2/BHHospitalApi#getUnionHospitalList → List<UnionHospitalEntity>
        router.add("POST", "/cloud/doctorbasedata/organ/union/list", request -> {
            JsonObject body = request.json();
            return unionHospitals(store, Long.parseLong(Request.requiredField(body, "hospitalId")),
                    body.has("keyWord") && !body.get("keyWord").isJsonNull() ? body.get("keyWord").getAsString() : "",
                    page(body, "pageNum"), page(body, "pageSize"));
        });
    }

    /** A paging number of the body (pageNum / pageSize), 1 or more; otherwise the call is refused (400). */
    static int page(JsonObject body, String name) {
        int value;
        try {
            value = Integer.parseInt(Request.requiredField(body, name));
        } catch (NumberFormatException e) {
            throw new ApiError(400, name + " is not a number");
        }
        if (value < 1) {
            throw new ApiError(400, name + " must be 1 or more");
        }
        return value;
    }

    /** Rows pageNum (from 1) of pageSize rows each. */
    static <T> List<T> pageOf(List<T> rows, int pageNum, int pageSize) {
        long from = (long) (pageNum - 1) * pageSize;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + pageSize)));
    }

    /**
     * The hospitals sharing a union with this hospital (itself left out) whose name contains the key (any
     * case; "" = all), by hospitalId, page pageNum of pageSize: UnionHospitalEntity {hospitalId, hospitalName,
     * hospitalLogo, hosType, departmentNum, doctorNum, hotDepartmentName (up to three department names with
     * the most experts, comma-separated), isCenterHospital}.
     */
    static List<JsonObject> unionHospitals(DataStore store, long hospitalId, String keyWord, int pageNum, int pageSize) {
        Set<Long> unions = store.where("unionMembers", m -> Rows.is(m, "hospitalId", hospitalId)).stream()
                .map(m -> Rows.longOf(m, "unionId")).collect(Collectors.toSet());
        Set<Long> members = store.where("unionMembers", m -> unions.contains(Rows.longOf(m, "unionId"))).stream()
                .map(m -> Rows.longOf(m, "hospitalId")).filter(id -> id != hospitalId).collect(Collectors.toSet());
        String key = keyWord.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> hospitals = store.where("hospitals", h -> members.contains(Rows.longOf(h, "hospitalId"))
                && String.valueOf(Rows.str(h, "hospitalName")).toLowerCase(Locale.ROOT).contains(key));
        hospitals.sort(Comparator.comparing(h -> Rows.longOf(h, "hospitalId")));
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject hospital : pageOf(hospitals, pageNum, pageSize)) {
            long id = Rows.longOf(hospital, "hospitalId");
            List<JsonObject> departments = store.where("departments", d -> Rows.is(d, "hospitalId", id));
            departments.sort(Comparator.comparing((JsonObject d) -> -store.count("experts",
                    e -> Rows.is(e, "deptId", Rows.longOf(d, "deptId")))).thenComparing(d -> Rows.longOf(d, "deptId")));
            JsonObject union = new JsonObject();
            union.addProperty("hospitalId", id);
            union.addProperty("hospitalName", Rows.str(hospital, "hospitalName"));
            union.addProperty("hospitalLogo", Rows.str(hospital, "hospitalLogo"));
            union.addProperty("hosType", Rows.str(hospital, "hosType"));
            union.addProperty("departmentNum", String.valueOf(departments.size()));
            union.addProperty("doctorNum", String.valueOf(store.count("experts", e -> Rows.is(e, "hospitalId", id))));
            union.addProperty("hotDepartmentName", departments.stream().limit(3)
                    .map(d -> Rows.str(d, "deptName")).collect(Collectors.joining(",")));
            union.addProperty("isCenterHospital", Rows.intOf(hospital, "isCenterHospital"));
            page.add(union);
        }
        return page;
    }
}
