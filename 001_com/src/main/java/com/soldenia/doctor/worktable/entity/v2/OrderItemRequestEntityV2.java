/*
 * Builds a paged, filtered request for order items. The int fields hold the doctor id and paging
 * values, while three Integer lists and a search string hold the filters. The list getters and
 * setters replace null with a new empty ArrayList, and the search setter replaces null with an
 * empty string, so readers need not null-check a value once its setter or getter has run.
 */
package com.soldenia.doctor.worktable.entity.v2;

import java.util.ArrayList;
import java.util.List;

public class OrderItemRequestEntityV2 {

    private int doctorId;
    /**
     * pageIndex and pageSize are stored as given; no check rejects 0 or negative values.
     */
    private int pageIndex;
    private int pageSize;
    private String serarchParam;
    private List<Integer> orderStatus;
    private List<Integer> orderTypes;
    private List<Integer> produce;

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSerarchParam() {
        return serarchParam;
    }

    public void setSerarchParam(String serarchParam) {
        // Only this setter turns null into an empty string; if it is never called, getSerarchParam
        // still returns null.
        if (serarchParam == null)
            serarchParam = "";
        this.serarchParam = serarchParam;
    }


    public List<Integer> getOrderStatus() {
        // Creates the empty list lazily and keeps it, so later calls return that same list, and a
        // caller who adds to it changes this request's filter.
        if (orderStatus == null) {
            orderStatus = new ArrayList<>();
        }
        return orderStatus;
    }

    public void setOrderStatus(List<Integer> orderStatus) {
        if (orderStatus == null) {
            orderStatus = new ArrayList<>();
        }
        // Stores the caller's list itself rather than a copy, so the caller's later changes to it
        // show up in this request.
        this.orderStatus = orderStatus;
    }

    public List<Integer> getOrderTypes() {
        if (orderTypes == null) {
            orderTypes = new ArrayList<>();
        }
        return orderTypes;
    }

    public void setOrderTypes(List<Integer> orderTypes) {
        if (orderTypes == null) {
            orderTypes = new ArrayList<>();
        }
        this.orderTypes = orderTypes;
    }

    public List<Integer> getProduce() {
        if (produce == null) {
            produce = new ArrayList<>();
        }
        return produce;
    }

    public void setProduce(List<Integer> produce) {
        if (produce == null) {
            produce = new ArrayList<>();
        }
        this.produce = produce;
    }
}
