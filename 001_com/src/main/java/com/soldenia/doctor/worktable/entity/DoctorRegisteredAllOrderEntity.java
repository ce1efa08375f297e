/*
 * One registration as a list row: the patient's details plus department, day and half-day. The
 * registration message type and the schedule page row type both extend it.
 */
package com.soldenia.doctor.worktable.entity;

import java.io.Serializable;

/**
 * One registration with the doctor: the patient (gender 1 is male), the department, the day and the
 * half-day (registrationTimeType 1 morning, 2 afternoon).
 */
public class DoctorRegisteredAllOrderEntity implements Serializable {
    /**
     * Subclasses declare their own serialVersionUID of 1, so each class's serialized form is
     * versioned separately.
     */
    private static final long serialVersionUID = 1L;

    private String patientName;
    private int gender;
    private int age;
    private String idCard;
    private String mobileNumber;
    private String detailDepName;
    private String registrationDate;
    /**
     * Other values have no meaning defined here.
     */
    private int registrationTimeType;

    public String getPatientName() {
        return patientName;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getDetailDepName() {
        return detailDepName;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public int getRegistrationTimeType() {
        return registrationTimeType;
    }
}
