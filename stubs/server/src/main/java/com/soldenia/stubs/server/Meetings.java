/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md).
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonObject;

/**
 * The meeting module's calls (002 IMeetingApi): the doctors' own meeting rooms (table meetingRooms: phone,
 * presenterName, presenterAvatar, roomNum, ysxRoomNum, ysxRoomId) and their accounts at the meeting service
 * (table meetingUsers: phone, ucId, ucUsername, ucToken ...).
 */
final class Meetings {

    /** Room numbers are 9 digits (the join screen takes exactly 9); new rooms count up from here. */
    static final long FIRST_ROOM_NUM = 800000001L;

    private Meetings() {
    }

    static void register(Router router, DataStore store) {
        router.add("GET", "/cloud/video/teleconuserroom/by_phone", request -> roomOf(store,
                request.required("phone"), request.param("presenterAvatar"), request.param("presenterName")));
        router.add("GET", "/cloud/video/teleconuserroom/by_roomnum", request -> roomByNumber(store,
                request.required("phone"), request.required("roomNum")));
        router.add("POST", "/cloud/video/teleconuserroom/update_ysx_roomIdAndNum", request -> updateRoom(store,
                request.required("roomNum"), request.required("ysxRoomId"), request.required("ysxRoomNum"),
                request.param("presenterAvatar"), request.param("presenterName")));
        router.add("GET", "/cloud/video/ysx/user/by_phone", request -> user(store, request.required("phone")));
    }

    /**
     * The room of the doctor with this phone, with the presenter's name and avatar as given (kept when not
     * given); a doctor without a room gets a new one, with the next free room number and no room at the
     * meeting service yet.
     */
    static JsonObject roomOf(DataStore store, String phone, String presenterAvatar, String presenterName) {
        synchronized (store) {
            JsonObject room = store.first("meetingRooms", row -> phone.equals(Rows.str(row, "phone")));
            if (room == null) {
                room = new JsonObject();
                room.addProperty("phone", phone);
                room.addProperty("roomNum", String.valueOf(Math.max(FIRST_ROOM_NUM, store.nextId("meetingRooms", "roomNum"))));
                room.add("ysxRoomNum", null);
                room.add("ysxRoomId", null);
                store.add("meetingRooms", room);
            }
            if (presenterAvatar != null) {
                room.addProperty("presenterAvatar", presenterAvatar);
            }
            if (presenterName != null) {
                room.addProperty("presenterName", presenterName);
            }
            return room;
        }
    }

    /** The room with this number (the phone is the caller's, who wants to join it); unknown number: 404. */
    static JsonObject roomByNumber(DataStore store, String phone, String roomNum) {
        JsonObject room = store.first("meetingRooms", row -> roomNum.equals(Rows.str(row, "roomNum")));
        if (room == null) {
            throw new ApiError(404, "no meeting room " + roomNum);
        }
        return room;
    }

    /** Records the room's meeting at the meeting service (and the presenter, when given); answers the room number. */
    static String updateRoom(DataStore store, String roomNum, String ysxRoomId, String ysxRoomNum,
                             String presenterAvatar, String presenterName) {
        JsonObject room = roomByNumber(store, null, roomNum);
        room.addProperty("ysxRoomId", ysxRoomId);
        room.addProperty("ysxRoomNum", ysxRoomNum);
        if (presenterAvatar != null) {
            room.addProperty("presenterAvatar", presenterAvatar);
        }
        if (presenterName != null) {
            room.addProperty("presenterName", presenterName);
        }
        return roomNum;
    }

    /** The meeting-service account of this phone (ucId, ucToken ...); none: 404. */
    static JsonObject user(DataStore store, String phone) {
        JsonObject user = store.first("meetingUsers", row -> phone.equals(Rows.str(row, "phone")));
        if (user == null) {
            throw new ApiError(404, "no meeting account for " + phone);
        }
        return user;
    }
}
