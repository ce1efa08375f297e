/*
 * Serializable set of meeting settings: identifiers, join password, title, mic and camera flags
 * for host and members, UI toggles and a token. The factory fills only the number and id from a
 * room and leaves every other field at its default.
 */
package com.soldenia.doctor.mobile_video.entity

import java.io.Serializable

class MeetingEntity: Serializable {
    var action: Int = -1

    var meetingNumber: String = "123456"

    var meetingId: String = ""

    var joinPwd: String = ""

    var meetingType: Int = 0

    var meetingTitle: String = "xxx的会议"

    var joinName: String = "暂无姓名"

    var joinMeetingCamera = false

    var joinMeetingMic = false

    var meetingMember: String = "10086"

    /**
     * Stays null until a caller assigns a list.
     */
    var meetingMemberList: MutableList<String>? = null

    var hostMic: Boolean = true

    var hostCamera: Boolean = true

    var joinMemberMic: Boolean = false

    var joinMemberCamera: Boolean = false

    var showTitle: Boolean = false

    var showBottomTool: Boolean = false

    var showShare: Boolean = false

    var token: String = ""

    companion object {
        /**
         * Overwrites the placeholder meetingNumber and the empty meetingId. The title, join name
         * and flags keep their defaults.
         */
        fun parseRoomEntity(roomEntity: RoomEntity): MeetingEntity {
            val meetingEntity = MeetingEntity()
            meetingEntity.meetingNumber = roomEntity.ysxRoomNum
            meetingEntity.meetingId = roomEntity.ysxRoomId
            return meetingEntity
        }
    }

}
