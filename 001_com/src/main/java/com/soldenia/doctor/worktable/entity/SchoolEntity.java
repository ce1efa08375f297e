package com.soldenia.doctor.worktable.entity;

/**
 * A school found by the school search.
 */
public class SchoolEntity {
    private String schoolName;

    public String getSchoolName() {
        return schoolName;
    }
}
