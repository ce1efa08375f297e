package com.soldenia.doctor.worktable.entity;

/**
 * Title of one half-day in the schedule grid ("上午" or "下午").
 */
public class ScheduleCalendarColTitleEntity {
    private String roomTypeName;

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }
}
