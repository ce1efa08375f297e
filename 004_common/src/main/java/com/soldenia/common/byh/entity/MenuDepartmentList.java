/*
 * Holds one menu group's display data and two department lists. The id and the hospital list can
 * only be read here and the display texts can only be written; only the standard second-level list
 * can be both.
 */
package com.soldenia.common.byh.entity;

import java.util.List;

/**
 * A group of a department menu: its hospital departments and its standard second-level departments.
 */
public class MenuDepartmentList {
    private long id;
    private String displayName;
    private String shortName;
    private String iconUrl;
    private String remark;
    /**
     * Has a getter but no setter, so it stays null unless the field is filled by other means, and
     * callers should check it before iterating.
     */
    private List<DepartmentEntity> hospitalDepartmentList;
    private List<DepartmentEntity> standardSecondDepartmentList;

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<DepartmentEntity> getHospitalDepartmentList() {
        return hospitalDepartmentList;
    }

    public List<DepartmentEntity> getStandardSecondDepartmentList() {
        return standardSecondDepartmentList;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through the
     * getter.
     */
    public void setStandardSecondDepartmentList(List<DepartmentEntity> standardSecondDepartmentList) {
        this.standardSecondDepartmentList = standardSecondDepartmentList;
    }
}
