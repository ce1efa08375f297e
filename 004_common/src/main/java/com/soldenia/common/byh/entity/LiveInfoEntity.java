/*
 * Carries the participants of a live session as paired id and name strings, plus the room and the
 * login data. Each field has a plain getter and setter with no checks, so any of them may be null
 * until it is set.
 */
package com.soldenia.common.byh.entity;

import java.io.Serializable;

/**
 * Who takes part in a live consultation (doctor, expert, patient), the room and the
 * logged-in user with its signature; passed between the live pages as a Serializable extra.
 */
public class LiveInfoEntity implements Serializable {
    /**
     * Each participant's id and name are set independently; setting one never changes the other.
     */
    private String doctorId;
    private String doctorName;
    private String expertId;
    private String expertName;
    private String patientId;
    private String patientName;
    /**
     * The room id is a string; nothing here parses or validates it.
     */
    private String roomId;
    /**
     * The login user and its signature are set separately and nothing keeps them matched, so set
     * both from the same login.
     */
    private String loginUser;
    private String userSign;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }
}
