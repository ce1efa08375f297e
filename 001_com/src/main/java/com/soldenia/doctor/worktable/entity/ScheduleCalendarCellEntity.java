package com.soldenia.doctor.worktable.entity;

/**
 * One cell of the schedule grid: status 1 when the half-day has registrations, then the count
 * (channelName) and its label (bookingName); status 0 is an empty cell.
 */
public class ScheduleCalendarCellEntity {
    private int status;
    private String channelName;
    private String bookingName;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getBookingName() {
        return bookingName;
    }

    public void setBookingName(String bookingName) {
        this.bookingName = bookingName;
    }
}
