/*
 * Holds one hospital entry as read-only fields: there are getters only, so values are filled
 * directly rather than through setters.
 */
package com.soldenia.common.byh.entity;

/**
 * A hospital of the union (partner) hospital list.
 */
public class UnionHospitalEntity {
    private int hospitalId;
    private String hospitalName;
    private String hospitalLogo;
    private String hosType;
    /**
     * These counts are Strings, so sorting or summing them needs parsing first.
     */
    private String departmentNum;
    private String doctorNum;
    private String hotDepartmentName;
    /**
     * Boxed, so it may be null; comparing it with an int such as == 1 unboxes it and throws
     * NullPointerException when it is null.
     */
    private Integer isCenterHospital;

    public int getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalLogo() {
        return hospitalLogo;
    }

    public String getHosType() {
        return hosType;
    }

    public String getDepartmentNum() {
        return departmentNum;
    }

    public String getDoctorNum() {
        return doctorNum;
    }

    public String getHotDepartmentName() {
        return hotDepartmentName;
    }

    public Integer getIsCenterHospital() {
        return isCenterHospital;
    }
}
