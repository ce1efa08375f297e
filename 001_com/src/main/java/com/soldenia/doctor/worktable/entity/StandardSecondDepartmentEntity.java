package com.soldenia.doctor.worktable.entity;

/**
 * A standard second-level department and the first-level department it belongs to.
 */
public class StandardSecondDepartmentEntity {
    private String name;
    private Integer stdFirstDepId;

    public String getName() {
        return name;
    }

    public Integer getStdFirstDepId() {
        return stdFirstDepId;
    }
}
