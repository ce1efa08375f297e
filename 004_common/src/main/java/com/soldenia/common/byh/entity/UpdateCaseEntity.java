/*
 * Gathers an order's edited case for sending. Every field has only a setter, so values are written
 * in and not read back here. The case fields use the same names and types as OrderApplyEntity's,
 * and the DICOM URLs match OrderDetailEntity's, so values can be copied across field by field.
 */
package com.soldenia.common.byh.entity;

import java.util.List;

/**
 * Request body: the edited case of an order (histories, diagnosis, DICOM and attachments).
 */
public class UpdateCaseEntity {
    /**
     * A primitive long, so forgetting to call setOrderId leaves 0 rather than null.
     */
    private long orderId;
    private String mainSuit;
    private String presentHistory;
    private String pastHistory;
    private String familyHistory;
    private String medicationHistory;
    private String primaryDiagno;
    private String consultAim;
    private String dcmFileUrl;
    private String dcmPackUrl;
    private List<Integer> ossFileIds;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setMainSuit(String mainSuit) {
        this.mainSuit = mainSuit;
    }

    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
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

    public void setPrimaryDiagno(String primaryDiagno) {
        this.primaryDiagno = primaryDiagno;
    }

    public void setConsultAim(String consultAim) {
        this.consultAim = consultAim;
    }

    public void setDcmFileUrl(String dcmFileUrl) {
        this.dcmFileUrl = dcmFileUrl;
    }

    public void setDcmPackUrl(String dcmPackUrl) {
        this.dcmPackUrl = dcmPackUrl;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later edits to that list change what is
     * sent.
     */
    public void setOssFileIds(List<Integer> ossFileIds) {
        this.ossFileIds = ossFileIds;
    }
}
