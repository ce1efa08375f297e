/*
 * Holds two dashboard counters, each a plain int with a getter and a setter, reading 0 until set.
 */
package com.soldenia.doctor.worktable.entity;

/**
 * @ClassName TodayWorkEntity
 * @Description 今日工作
 */
public class TodayWorkEntity {
    /**
     * Both counts are stored as given; nothing here keeps them non-negative or related.
     */
    private int applyCount;
    private int todayConsultionCount;

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public int getTodayConsultionCount() {
        return todayConsultionCount;
    }

    public void setTodayConsultionCount(int todayConsultionCount) {
        this.todayConsultionCount = todayConsultionCount;
    }
}
