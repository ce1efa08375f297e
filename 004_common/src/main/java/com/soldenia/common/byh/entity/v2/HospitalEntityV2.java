/*
 * Holds one hospital of the v2 lists: id, name, district, app code and organ code. All of these
 * are strings, including the id.
 */
package com.soldenia.common.byh.entity.v2;

/**
 * A hospital of the v2 hospital lists: id, name, district, and its app (open) code and organ code.
 */
public class HospitalEntityV2 {
    private String hospitalId;
    private String hospitalName;
    /**
     * The district code has no setter, so it keeps whatever value the object was built with.
     */
    private String districtCode;
    private String appCode;
    private String organCode;

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getOrganCode() {
        return organCode;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }
}
