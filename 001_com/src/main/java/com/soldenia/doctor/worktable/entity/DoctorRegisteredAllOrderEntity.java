package com.soldenia.doctor.worktable.entity;

import java.io.Serializable;

/**
 * A registration of a patient with me (the patient detail's registration tab).
 */
public class DoctorRegisteredAllOrderEntity implements Serializable {
    private String patientName;
    private int gender;
    private int age;
    private String idCard;
    private String mobileNumber;
    private String detailDepName;
    private String registrationDate;
    /**
     * 1 = morning, 2 = afternoon.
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
