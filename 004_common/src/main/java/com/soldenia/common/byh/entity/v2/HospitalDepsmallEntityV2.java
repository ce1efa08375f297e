/*
 * Holds one department of a hospital (organ) and the standard first- and second-level departments
 * it maps to. The hospital's own id, name and organ can be changed through setters. The standard
 * mapping has getters only.
 */
package com.soldenia.common.byh.entity.v2;

/**
 * A department of a hospital (organ) with the standard first- and second-level departments it maps to.
 */
public class HospitalDepsmallEntityV2 {
    /**
     * This is an Integer, so it can be null. Unboxing it to int without a check would throw.
     */
    private Integer organId;
    private String deptId;
    private String deptName;
    private String firstDeptId;
    private String firstDeptName;
    private String secondDeptId;
    private String secondDeptName;

    public Integer getOrganId() {
        return organId;
    }

    public void setOrganId(Integer organId) {
        this.organId = organId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getFirstDeptId() {
        return firstDeptId;
    }

    public String getFirstDeptName() {
        return firstDeptName;
    }

    public String getSecondDeptId() {
        return secondDeptId;
    }

    public String getSecondDeptName() {
        return secondDeptName;
    }
}
