/*
 * Holds a consultation order's full detail as read-only fields: every member has a getter and none
 * has a setter, so values can only arrive by filling the fields directly. PatientEntity.parse
 * reads the patient and case fields from it to build a PatientEntity. Its attachment list uses the
 * same element type as PatientEntity's, so the list can be handed over as is. Because the class is
 * Serializable, those attachment elements must be serializable too.
 */
package com.soldenia.common.byh.entity;

import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import java.io.Serializable;
import java.util.List;

/**
 * The detail of a consultation order: order state and times, patient and case, requesting
 * doctor, expert, payment, report and DICOM files. Passed between pages as a Serializable.
 */
public class OrderDetailEntity implements Serializable {
    /**
     * A primitive long, so an absent value reads as 0; PatientEntity.parse boxes it into a Long
     * that is therefore never null.
     */
    private long orderId;
    private String orderViewId;
    /**
     * Status, type and channel are integer codes whose meanings are not defined in this class.
     */
    private int orderStatus;
    private int orderType;
    private int orderApplicationChannels;
    /**
     * All times are kept as the strings received, not as parsed dates, so the reader must do any
     * formatting or comparing.
     */
    private String orderCreateTimeStr;
    private String orderUpdateTimeStr;
    private String orderBeginTime;
    private String orderFinishTime;
    /**
     * The price is a String, not a number, so it has to be parsed before any arithmetic.
     */
    private String orderPrice;
    private int payType;
    private String payQrcode;
    private String payTime;
    /**
     * PatientEntity.parse copies this one id into both its id and its patId.
     */
    private long patientId;
    private String patientName;
    /**
     * Text age; PatientEntity.parse turns it into an int, e.g. "35" becomes 35, while null or
     * "35y" becomes 0.
     */
    private String patientAge;
    private int patientSex;
    private String patientTel;
    private String patIdCard;
    private String patCaseMainSuit;
    private String presentHistory;
    private String pastHistory;
    private String patCaseFamilyHistory;
    private String patCaseMedicationHistory;
    private String patPrimaryDiagno;
    private String patCaseConsultAim;
    /**
     * May be null. PatientEntity.parse passes this same list object on, so a change to it shows in
     * both objects.
     */
    private List<PatientDetailEntity.AttchMentEntity> caseAttachmentList;
    /**
     * docId and expertHosId are int while expertId is long, so moving ids between these fields
     * needs care with the type.
     */
    private int docId;
    private String docName;
    private String docHosName;
    private String docDepName;
    private String docTel;
    private long expertId;
    private String expertName;
    private int expertHosId;
    private String expertHosName;
    /**
     * The only boxed id here, so it may be null, and unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer expertDepId;
    private String expertDepName;
    private String expertTel;
    private String roomId;
    /**
     * An int flag rather than a boolean, so callers compare it against a code value.
     */
    private int isReport;
    private String treatPlan;
    private String signature;
    private String photoReportUrl;
    private String dcmFileUrl;
    private String dcmPackUrl;

    public long getOrderId() {
        return orderId;
    }

    public String getOrderViewId() {
        return orderViewId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrderApplicationChannels() {
        return orderApplicationChannels;
    }

    public String getOrderCreateTimeStr() {
        return orderCreateTimeStr;
    }

    public String getOrderUpdateTimeStr() {
        return orderUpdateTimeStr;
    }

    public String getOrderBeginTime() {
        return orderBeginTime;
    }

    public String getOrderFinishTime() {
        return orderFinishTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayQrcode() {
        return payQrcode;
    }

    public String getPayTime() {
        return payTime;
    }

    public long getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public int getPatientSex() {
        return patientSex;
    }

    public String getPatientTel() {
        return patientTel;
    }

    public String getPatIdCard() {
        return patIdCard;
    }

    public String getPatCaseMainSuit() {
        return patCaseMainSuit;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    public String getPastHistory() {
        return pastHistory;
    }

    public String getPatCaseFamilyHistory() {
        return patCaseFamilyHistory;
    }

    public String getPatCaseMedicationHistory() {
        return patCaseMedicationHistory;
    }

    public String getPatPrimaryDiagno() {
        return patPrimaryDiagno;
    }

    public String getPatCaseConsultAim() {
        return patCaseConsultAim;
    }

    public List<PatientDetailEntity.AttchMentEntity> getCaseAttachmentList() {
        return caseAttachmentList;
    }

    public int getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public String getDocHosName() {
        return docHosName;
    }

    public String getDocDepName() {
        return docDepName;
    }

    public String getDocTel() {
        return docTel;
    }

    public long getExpertId() {
        return expertId;
    }

    public String getExpertName() {
        return expertName;
    }

    public int getExpertHosId() {
        return expertHosId;
    }

    public String getExpertHosName() {
        return expertHosName;
    }

    public Integer getExpertDepId() {
        return expertDepId;
    }

    public String getExpertDepName() {
        return expertDepName;
    }

    public String getExpertTel() {
        return expertTel;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getIsReport() {
        return isReport;
    }

    public String getTreatPlan() {
        return treatPlan;
    }

    public String getSignature() {
        return signature;
    }

    public String getPhotoReportUrl() {
        return photoReportUrl;
    }

    public String getDcmFileUrl() {
        return dcmFileUrl;
    }

    public String getDcmPackUrl() {
        return dcmPackUrl;
    }
}
