/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finding an expert anywhere by filters: regions (table regions: provinceCode,
 * provinceName, cityId, cityCode, cityName, one row per city; a hospital's areaCode is its city's cityCode),
 * the standard departments (table standardDepartments) and the filtered expert list.
 */
final class FamousExperts {

    /** serviceCode of the filter: video / image-text consultation. */
    static final String VIDEO = "52120";
    static final String GRAPHIC = "52110";

    private FamousExperts() {
    }

    static void register(Router router, DataStore store) {
        // common api/v2/RegionApi#getProvinceList → List<ProvinceEntityV2>
        router.add("GET", "/cloud/doctorbasedata/region/province",
                request -> provinces(store, request.param("provinceName") == null ? "" : request.param("provinceName")));
        // common api/v2/RegionApi#getCityList → List<CityEntityV2>
        router.add("GET", "/cloud/doctorbasedata/region/city", request -> cities(store, request.required("provinceCode")));
        // common api/v2/BHHospitalApi#getStandardDepartmentList → List<OneDepEntityV2>
        router.add("GET", "/cloud/doctorbasedata/standarddepartment/list", request -> standardDepartments(store));
        // common api/ExpertApi#getExpertByFilterInfoBH → PageEntity<ExpertItemEntityV2>
        router.add("POST", "/cloud/doctorbasedata/doctor/filter/list", request -> {
            JsonObject body = request.json();
            String city = Experts.text(body, "city");
            String secondDept = Experts.text(body, "secondDept");
            String profession = Experts.text(body, "profession");
            String service = Experts.text(body, "serviceCode");
            String key = Experts.text(body, "keyWord");
            if (!service.isEmpty() && !VIDEO.equals(service) && !GRAPHIC.equals(service)) {
                throw new ApiError(400, "unknown serviceCode " + service);
            }
            List<JsonObject> experts = store.where("experts", e -> Experts.nameHas(e, key)
                    && (city.isEmpty() || city.equals(areaOf(store, e)))
                    && (secondDept.isEmpty() || secondDept.equals(secondDeptOf(store, e)))
                    && (profession.isEmpty() || profession.equals(Rows.str(e, "professionCode")))
                    && (service.isEmpty() || Rows.str(e, VIDEO.equals(service) ? "videoPrice" : "graphicPrice") != null));
            return Experts.page(store, experts, Hospitals.page(body, "pageNum"), Hospitals.page(body, "pageSize"));
        });
    }

    private static String areaOf(DataStore store, JsonObject expert) {
        Long hospitalId = Rows.longOf(expert, "hospitalId");
        JsonObject hospital = hospitalId == null ? null : store.first("hospitals", h -> Rows.is(h, "hospitalId", hospitalId));
        return hospital == null ? null : Rows.str(hospital, "areaCode");
    }

    private static String secondDeptOf(DataStore store, JsonObject expert) {
        Long deptId = Rows.longOf(expert, "deptId");
        JsonObject dept = deptId == null ? null : store.first("departments", d -> Rows.is(d, "deptId", deptId));
        return dept == null ? null : Rows.str(dept, "stdSecondDeptId");
    }

    /** The provinces (in table order) whose name contains provinceName ("" = all): {provinceCode, provinceName}. */
    static List<JsonObject> provinces(DataStore store, String provinceName) {
        Map<String, JsonObject> provinces = new LinkedHashMap<>();
        for (JsonObject row : store.list("regions")) {
            String name = Rows.str(row, "provinceName");
            if (name != null && name.contains(provinceName.trim())) {
                JsonObject province = new JsonObject();
                province.addProperty("provinceCode", Rows.str(row, "provinceCode"));
                province.addProperty("provinceName", name);
                provinces.putIfAbsent(Rows.str(row, "provinceCode"), province);
            }
        }
        return new ArrayList<>(provinces.values());
    }

    /** The province's cities: {cityId, cityCode, cityName}. */
    static List<JsonObject> cities(DataStore store, String provinceCode) {
        List<JsonObject> cities = new ArrayList<>();
        for (JsonObject row : store.where("regions", r -> provinceCode.equals(Rows.str(r, "provinceCode")))) {
            JsonObject city = new JsonObject();
            city.addProperty("cityId", Rows.longOf(row, "cityId"));
            city.addProperty("cityCode", Rows.str(row, "cityCode"));
            city.addProperty("cityName", Rows.str(row, "cityName"));
            cities.add(city);
        }
        return cities;
    }

    /** OneDepEntityV2 {stdFirstDeptId, stdFirstDeptName, stdSecondDeptVOS: [{stdSecondDeptId, stdSecondDeptName}]}. */
    static List<JsonObject> standardDepartments(DataStore store) {
        Map<String, JsonObject> firsts = new LinkedHashMap<>();
        for (JsonObject row : store.list("standardDepartments")) {
            JsonObject first = firsts.computeIfAbsent(Rows.str(row, "stdFirstDeptId"), id -> {
                JsonObject one = new JsonObject();
                one.addProperty("stdFirstDeptId", Rows.longOf(row, "stdFirstDeptId"));
                one.addProperty("stdFirstDeptName", Rows.str(row, "stdFirstDeptName"));
                one.add("stdSecondDeptVOS", new JsonArray());
                return one;
            });
            JsonObject two = new JsonObject();
            two.addProperty("stdSecondDeptId", Rows.longOf(row, "stdSecondDeptId"));
            two.addProperty("stdSecondDeptName", Rows.str(row, "stdSecondDeptName"));
            first.getAsJsonArray("stdSecondDeptVOS").add(two);
        }
        return new ArrayList<>(firsts.values());
    }
}
