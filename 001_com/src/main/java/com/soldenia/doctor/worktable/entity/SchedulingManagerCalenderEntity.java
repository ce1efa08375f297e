package com.soldenia.doctor.worktable.entity;

/**
 * One day of the doctor's schedule: the date, its weekday and how many registrations each half-day
 * has.
 */
public class SchedulingManagerCalenderEntity {
    private String registrationDate;
    private String week;
    private int amNum;
    private int pmNum;

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getWeek() {
        return week;
    }

    public int getAmNum() {
        return amNum;
    }

    public int getPmNum() {
        return pmNum;
    }
}
