package com.soldenia.doctor.worktable.entity;

/**
 * Title of one date in the schedule grid: the date and its weekday.
 */
public class ScheduleCalendarRowTitleEntity {
    private String dateString;
    private String weekString;

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getWeekString() {
        return weekString;
    }

    public void setWeekString(String weekString) {
        this.weekString = weekString;
    }
}
