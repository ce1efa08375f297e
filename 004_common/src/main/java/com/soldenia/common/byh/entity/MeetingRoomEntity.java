package com.soldenia.common.byh.entity;

/**
 * The doctor's own video-meeting room: phone, presenter name and avatar, room number, and the
 * number and id of the room at the meeting service (ysxRoomNum, ysxRoomId).
 * Open: the meeting module extends it (RoomEntity) and stores it as JSON.
 */
public class MeetingRoomEntity {
    private String phone;
    private String presenterName;
    private String presenterAvatar;
    private String roomNum;
    private String ysxRoomNum;
    private String ysxRoomId;

    public String getPhone() {
        return phone;
    }

    public String getPresenterName() {
        return presenterName;
    }

    public String getPresenterAvatar() {
        return presenterAvatar;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getYsxRoomNum() {
        return ysxRoomNum;
    }

    public String getYsxRoomId() {
        return ysxRoomId;
    }
}
