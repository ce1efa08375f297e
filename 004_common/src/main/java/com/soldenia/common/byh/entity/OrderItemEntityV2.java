package com.soldenia.common.byh.entity;

/**
 * A row of the v2 order list: an order list row with the v2 fields (procedure, report flag,
 * case complaint, expert department, start and end time). Its item type is the order status.
 */
public class OrderItemEntityV2 extends OrderItemEntity {
    private int procedure;
    private int isHaveReport;
    private String mainSuit;
    private String expertDeptName;
    private String startTime;
    private String endTime;

    public int getProcedure() {
        return procedure;
    }

    public int getIsHaveReport() {
        return isHaveReport;
    }

    public String getMainSuit() {
        return mainSuit;
    }

    public String getExpertDeptName() {
        return expertDeptName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
