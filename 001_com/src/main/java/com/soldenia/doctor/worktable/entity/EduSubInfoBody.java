/*
 * An education record that is both read and written. It has getters and setters for id, school,
 * degree name and period, while doctorId can only be set.
 */
package com.soldenia.doctor.worktable.entity;

/**
 * One education record of the doctor, as listed and as sent back when it is edited.
 */
public class EduSubInfoBody {
    /**
     * The record's id, which must be set on an edit request so it targets an existing row. It is
     * an int, unlike the String doctorId.
     */
    private int id;
    /**
     * Only a setter exists, so the id is filled in before sending and cannot be read back through
     * this class.
     */
    private String doctorId;
    private String schoolName;
    private String educationName;
    /**
     * The start and end times are free strings. TimeUtil.dateToStamp shortens a "yyyy-MM-dd" value
     * to "yyyy-MM" for display and returns other text unchanged.
     */
    private String startTime;
    private String endTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
