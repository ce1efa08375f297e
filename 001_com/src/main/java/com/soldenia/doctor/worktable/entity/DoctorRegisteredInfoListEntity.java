package com.soldenia.doctor.worktable.entity;

import java.io.Serializable;

/**
 * A registration message: a patient booked a registration with me.
 */
public class DoctorRegisteredInfoListEntity implements Serializable {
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
    /**
     * When the registration was made (UTC).
     */
    private String createTime;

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

    public String getCreateTime() {
        return createTime;
    }
}
