/*
 * Holds one department for a menu. The name and hospital id can be read and set, the id can only
 * be read, and the two standard department ids can only be set.
 */
package com.soldenia.common.byh.entity;

/**
 * A hospital department, or a standard second-level department, in a department menu.
 */
public class DepartmentEntity {
    /**
     * A long, unlike the int ids beside it, and it has no setter.
     */
    private long id;
    private int hospitalId;
    private String name;
    private int stdFirstDepId;
    private int stdSecondDepId;

    public long getId() {
        return id;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStdFirstDepId(int stdFirstDepId) {
        this.stdFirstDepId = stdFirstDepId;
    }

    public void setStdSecondDepId(int stdSecondDepId) {
        this.stdSecondDepId = stdSecondDepId;
    }
}
