/*
 * Holds one order-list row as read-only fields and reports the order status as its adapter item
 * type. OrderItemEntityV2 extends it, so the same item type rule applies to both kinds of row.
 */
package com.soldenia.common.byh.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A row of the (v1) order lists. Its item type is the order status, which picks the row layout.
 */
public class OrderItemEntity implements MultiItemEntity, Serializable {
    private long orderId;
    private String orderViewId;
    /**
     * Because getItemType returns this value, it decides the row layout as well as the displayed
     * state; rows with equal status always get the same layout.
     */
    private int orderStatus;
    private int orderType;
    private int orderApplicationChannels;
    private String groupId;
    private String patientName;
    private String patientAge;
    private int patientSex;
    private String patCaseMainSuit;
    private String docHosName;
    private String expertName;
    private String expertHosName;
    private String orderCreateTimeStr;
    private String orderUpdateTimeStr;
    /**
     * orderBeginTime and beginTime are separate strings, and neither is derived from the other.
     */
    private String orderBeginTime;
    private String beginTime;
    private String closeTime;
    private String finishTime;
    /**
     * Like the other times, this is kept as received text and never parsed here.
     */
    private String consultationTime;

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

    public String getGroupId() {
        return groupId;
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

    public String getDocHosName() {
        return docHosName;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getExpertHosName() {
        return expertHosName;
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

    public String getBeginTime() {
        return beginTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getConsultationTime() {
        return consultationTime;
    }

    /**
     * Returns the status itself, e.g. an order with status 2 is shown with whatever layout the
     * adapter binds to type 2.
     */
    @Override
    public int getItemType() {
        return orderStatus;
    }
}
