/*
 * Collects one practice-experience entry field by field through setters. It declares no getters,
 * so outside the class the values can be read only by reflection, as a serializer does.
 */
package com.soldenia.common.byh.entity;

/**
 * Request body: one practice experience (hospital, department and period) of the doctor;
 * an id updates that entry, no id adds one.
 */
public class BaseSavePracticeExperiencelEntity {
    /**
     * A primitive int, so an entry whose setId is never called holds 0, not null.
     */
    private int id;
    private String doctorId;
    private String hospitalName;
    private String hospitalHeadImage;
    /**
     * Also a primitive int that reads 0 when unset; the department name beside it is set
     * separately, and nothing ties the two together.
     */
    private int stdSecondDeptId;
    private String stdSecondDeptName;
    /**
     * Start and end are plain strings; no format, and no order between the two, is checked here.
     */
    private String startTime;
    private String endTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalHeadImage(String hospitalHeadImage) {
        this.hospitalHeadImage = hospitalHeadImage;
    }

    public void setStdSecondDeptId(int stdSecondDeptId) {
        this.stdSecondDeptId = stdSecondDeptId;
    }

    public void setStdSecondDeptName(String stdSecondDeptName) {
        this.stdSecondDeptName = stdSecondDeptName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
