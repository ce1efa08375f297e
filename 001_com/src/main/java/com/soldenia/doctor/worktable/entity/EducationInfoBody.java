package com.soldenia.doctor.worktable.entity;

/**
 * Request body of a new education record; educationId is the index of the degree in the degree
 * list.
 */
public class EducationInfoBody {
    private String doctorId;
    private int educationId;
    private String educationName;
    private String startTime;
    private String endTime;
    private String schoolName;

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setEducationId(int educationId) {
        this.educationId = educationId;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
