package com.soldenia.common.byh.entity.response;

import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.PatientEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The patient of a new application: identity, contact, main complaint, the application's time
 * and order, and its case attachments. Passed to the detail page as a Serializable.
 */
public class PatientDetailEntity implements Serializable {
    private long patId;
    private long orderId;
    private String patientName;
    private String patientAge;
    private int patientSex;
    private String patientTel;
    private String patIdCard;
    private String patCaseMainSuit;
    private String patCreateTime;
    private boolean hideBottomButton;
    private List<AttchMentEntity> caseAttachmentList;

    /**
     * The patient part of an order; the application time is the order's creation time.
     */
    public static PatientDetailEntity parsePatientDetailEntity(OrderDetailEntity order) {
        PatientDetailEntity detail = new PatientDetailEntity();
        detail.patId = order.getPatientId();
        detail.orderId = order.getOrderId();
        detail.patientName = order.getPatientName();
        detail.patientAge = order.getPatientAge();
        detail.patientSex = order.getPatientSex();
        detail.patientTel = order.getPatientTel();
        detail.patIdCard = order.getPatIdCard();
        detail.patCaseMainSuit = order.getPatCaseMainSuit();
        detail.patCreateTime = order.getOrderCreateTimeStr();
        detail.caseAttachmentList = order.getCaseAttachmentList();
        return detail;
    }

    /**
     * This patient as a PatientEntity, carrying the order id, main complaint and attachments so
     * that an order form can be filled from it. An age that is not a whole number stays 0.
     */
    public PatientEntity parsePatientEntity() {
        PatientEntity patient = new PatientEntity();
        patient.setId(patId);
        patient.setPatId(patId);
        patient.setName(patientName);
        patient.setIdCard(patIdCard);
        patient.setMobileNumber(patientTel);
        patient.setGender(patientSex);
        if (patientAge != null && patientAge.trim().matches("\\d+")) {
            patient.setAge(Integer.parseInt(patientAge.trim()));
        }
        patient.setOrderId(orderId);
        patient.setPatCaseMainSuit(patCaseMainSuit);
        patient.setCaseAttachmentList(caseAttachmentList);
        return patient;
    }

    public void setPatId(long patId) {
        this.patId = patId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public int getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(int patientSex) {
        this.patientSex = patientSex;
    }

    public String getPatientTel() {
        return patientTel;
    }

    public void setPatientTel(String patientTel) {
        this.patientTel = patientTel;
    }

    public String getPatIdCard() {
        return patIdCard;
    }

    public void setPatIdCard(String patIdCard) {
        this.patIdCard = patIdCard;
    }

    public String getPatCaseMainSuit() {
        return patCaseMainSuit;
    }

    public void setPatCaseMainSuit(String patCaseMainSuit) {
        this.patCaseMainSuit = patCaseMainSuit;
    }

    public String getPatCreateTime() {
        return patCreateTime;
    }

    public void setPatCreateTime(String patCreateTime) {
        this.patCreateTime = patCreateTime;
    }

    public void setHideBottomButton(boolean hideBottomButton) {
        this.hideBottomButton = hideBottomButton;
    }

    public List<AttchMentEntity> getCaseAttachmentList() {
        return caseAttachmentList;
    }

    public void setCaseAttachmentList(List<AttchMentEntity> caseAttachmentList) {
        this.caseAttachmentList = caseAttachmentList;
    }

    /**
     * A case attachment: the id of the uploaded file and its URL.
     */
    public static class AttchMentEntity implements Serializable {
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
