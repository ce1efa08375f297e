/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The application form's pickers: the hospitals of a region (table hospitals;
 * areaCode is the city's code, appCode the hospital's open code). Regions and departments are served by
 * FamousExperts and Experts.
 */
final class Applications {

    private Applications() {
    }

    static void register(Router router, DataStore store) {
        // common api/v2/BHHospitalApi#getHospitalListByAreaCode → PageEntity<HospitalEntityV2>
        router.add("POST", "/cloud/doctorbasedata/organ/list", request -> {
            JsonObject body = request.json();
            return hospitals(store, Experts.text(body, "area"), Experts.text(body, "searchParam"),
                    Hospitals.page(body, "pageNum"), Hospitals.page(body, "pageSize"));
        });
    }

    /**
     * The hospitals in city area ("" = all) whose name contains searchParam (any case), by hospitalId, page
     * pageNum of pageSize: PageEntity {content: [HospitalEntityV2 {hospitalId, hospitalName, districtCode,
     * appCode, organCode}], pageNum, pageSize, total}.
     */
    static JsonObject hospitals(DataStore store, String area, String searchParam, int pageNum, int pageSize) {
        String key = searchParam.toLowerCase(Locale.ROOT);
        List<JsonObject> rows = store.where("hospitals", h -> (area.isEmpty() || area.equals(Rows.str(h, "areaCode")))
                && String.valueOf(Rows.str(h, "hospitalName")).toLowerCase(Locale.ROOT).contains(key));
        rows.sort(Comparator.comparing(h -> Rows.longOf(h, "hospitalId")));
        JsonArray content = new JsonArray();
        for (JsonObject row : Hospitals.pageOf(rows, pageNum, pageSize)) {
            JsonObject hospital = new JsonObject();
            hospital.addProperty("hospitalId", Rows.str(row, "hospitalId"));
            hospital.addProperty("hospitalName", Rows.str(row, "hospitalName"));
            hospital.addProperty("districtCode", Rows.str(row, "areaCode"));
            hospital.addProperty("appCode", Rows.str(row, "appCode"));
            hospital.addProperty("organCode", Rows.str(row, "hospitalId"));
            content.add(hospital);
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", rows.size());
        return page;
    }
}
