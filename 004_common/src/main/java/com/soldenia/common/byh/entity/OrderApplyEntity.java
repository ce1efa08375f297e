/*
 * Collects a consultation request field by field before it is sent. Most members have only
 * setters, so only channel, type, department, order id and the case texts can be read back from
 * it. Because it is Serializable, any list stored in ossFileIds must itself be serializable for
 * the object to serialize.
 */
package com.soldenia.common.byh.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of a new (or improved) consultation order: channel, type, department, expert,
 * patient, case texts and the ids of the uploaded case files.
 */
public class OrderApplyEntity implements Serializable {
    /**
     * id and orderId are boxed Long, so they can stay null when unset, unlike the primitive
     * fields, which read 0 when never set.
     */
    private Long id;
    private Long orderId;
    private int applicationChannels;
    private int type;
    private int deptType;
    /**
     * deptId and expertDepId are nullable Integer, whereas expertHospitalId, expertId and doctorId
     * are primitives that default to 0.
     */
    private Integer deptId;
    private Integer expertDepId;
    private int expertHospitalId;
    private long expertId;
    private long doctorId;
    private String initiatorType;
    /**
     * The patient id is a String here while PatientEntity keeps its ids as long, so a value taken
     * from a PatientEntity has to be turned into text first; age is likewise text here but an int
     * there.
     */
    private String patientId;
    private String patientName;
    /**
     * sex is an int code, the same type as PatientEntity's gender, so it can be copied across
     * without conversion.
     */
    private int sex;
    private String age;
    private String idcard;
    private String mobileNumber;
    private String mainSuit;
    private String presentHistory;
    private String pastHistory;
    private String familyHistory;
    private String medicationHistory;
    private String primaryDiagno;
    private String consultAim;
    /**
     * Upload ids as Integer values, the same shape UpdateCaseEntity uses.
     */
    private List<Integer> ossFileIds;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public int getApplicationChannels() {
        return applicationChannels;
    }

    public void setApplicationChannels(int applicationChannels) {
        this.applicationChannels = applicationChannels;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDeptType(int deptType) {
        this.deptType = deptType;
    }

    public Integer getDeptId() {
        return deptId;
    }

    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    public void setExpertDepId(Integer expertDepId) {
        this.expertDepId = expertDepId;
    }

    public void setExpertHospitalId(int expertHospitalId) {
        this.expertHospitalId = expertHospitalId;
    }

    public void setExpertId(long expertId) {
        this.expertId = expertId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public void setInitiatorType(String initiatorType) {
        this.initiatorType = initiatorType;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMainSuit() {
        return mainSuit;
    }

    public void setMainSuit(String mainSuit) {
        this.mainSuit = mainSuit;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
    }

    public String getPastHistory() {
        return pastHistory;
    }

    public void setPastHistory(String pastHistory) {
        this.pastHistory = pastHistory;
    }

    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    public void setMedicationHistory(String medicationHistory) {
        this.medicationHistory = medicationHistory;
    }

    public String getPrimaryDiagno() {
        return primaryDiagno;
    }

    public void setPrimaryDiagno(String primaryDiagno) {
        this.primaryDiagno = primaryDiagno;
    }

    public String getConsultAim() {
        return consultAim;
    }

    public void setConsultAim(String consultAim) {
        this.consultAim = consultAim;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list change what this object
     * holds.
     */
    public void setOssFileIds(List<Integer> ossFileIds) {
        this.ossFileIds = ossFileIds;
    }
}
