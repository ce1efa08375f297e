/*
 * One consultation order row for a list. It stores the order's status, type, patient, expert,
 * schedule and time strings. The status also serves as the row's list item type, so each status
 * can get its own layout.
 */
package com.soldenia.doctor.worktable.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One consultation order of a patient. Its list item type is the order status (6 new, 5/8/10/20/55
 * waiting, 30 running, 40 complete, 50 cancelled); patientSex 1 is male, orderType 4 is video.
 */
public class DoctorConsultationAllOrderEntity implements MultiItemEntity {
    private int orderStatus;
    /**
     * All time fields are kept as the raw strings received. Any parsing or time-zone conversion is
     * left to the code that shows them.
     */
    private String orderCreateTimeStr;
    private String orderUpdateTimeStr;
    private String patientName;
    private String patientAge;
    private int patientSex;
    private int orderType;
    private String expertHosName;
    private String expertName;
    private String orderBeginTime;
    private String orderFinishTime;
    /**
     * The consultation day and time arrive as two separate strings. Join them yourself if one
     * instant is needed.
     */
    private String consultationDate;
    private String consultationTime;
    private String patCaseMainSuit;
    private String orderClosedTime;

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderCreateTimeStr() {
        return orderCreateTimeStr;
    }

    public String getOrderUpdateTimeStr() {
        return orderUpdateTimeStr;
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

    public int getOrderType() {
        return orderType;
    }

    public String getExpertHosName() {
        return expertHosName;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getOrderBeginTime() {
        return orderBeginTime;
    }

    public String getOrderFinishTime() {
        return orderFinishTime;
    }

    public String getConsultationDate() {
        return consultationDate;
    }

    public String getConsultationTime() {
        return consultationTime;
    }

    public String getPatCaseMainSuit() {
        return patCaseMainSuit;
    }

    public String getOrderClosedTime() {
        return orderClosedTime;
    }

    /**
     * An adapter that registers a layout for each item type shows this row with the layout of its
     * status. For example, 30 picks the running layout and 50 the cancelled one. The class comment
     * lists five codes that all mean waiting, so each of them needs its own registration.
     */
    @Override
    public int getItemType() {
        return orderStatus;
    }
}
