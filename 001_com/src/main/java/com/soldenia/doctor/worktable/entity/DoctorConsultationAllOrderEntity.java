package com.soldenia.doctor.worktable.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A consultation of a patient (the patient detail's consultation tab). Its item type is the order
 * status, which picks the row layout.
 */
public class DoctorConsultationAllOrderEntity implements MultiItemEntity {
    private int orderStatus;
    private int orderType;
    private String patientName;
    private String patientAge;
    private int patientSex;
    private String patCaseMainSuit;
    private String expertHosName;
    private String expertName;
    private String orderCreateTimeStr;
    private String orderUpdateTimeStr;
    private String orderBeginTime;
    private String orderFinishTime;
    private String orderClosedTime;
    private String consultationDate;
    private String consultationTime;

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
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

    public String getPatCaseMainSuit() {
        return patCaseMainSuit;
    }

    public String getExpertHosName() {
        return expertHosName;
    }

    public String getExpertName() {
        return expertName;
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

    public String getOrderClosedTime() {
        return orderClosedTime;
    }

    public String getConsultationDate() {
        return consultationDate;
    }

    public String getConsultationTime() {
        return consultationTime;
    }

    @Override
    public int getItemType() {
        return orderStatus;
    }
}
