package com.soldenia.doctor.worktable.entity;

/**
 * A hospital found by the practice experience hospital search.
 */
public class PracticeExperienceSelectHospitalEntity {
    private int id;
    private String hospitalName;

    public int getId() {
        return id;
    }

    public String getHospitalName() {
        return hospitalName;
    }
}
