/*
 * Declares the meeting operations as Rx streams. Login and meeting actions emit an Int, while room
 * and token lookups emit ResponseBody wrappers that callers unwrap with parse(). MeetingRepository
 * calls getMineMeetingInfo(phone, roomNum) and then joinMeeting with the built entity.
 */
package com.soldenia.doctor.mobile_video.model

import com.soldenia.common.base.ResponseBody
import com.soldenia.common.byh.entity.MeetingUserEntity
import com.soldenia.doctor.mobile_video.entity.MeetingEntity
import com.soldenia.doctor.mobile_video.entity.RoomEntity
import com.soldenia.doctor.mobile_video.entity.TokenEntity

import io.reactivex.Observable

interface IMeetingModel {
    fun loginMeetingService(
            username: String,
            password: String,
            phone: String
    ): Observable<Int>

    /**
     * Unlike the other meeting actions, startMeeting returns nothing, so callers get no result
     * stream.
     */
    fun startMeeting(meeting: MeetingEntity)
    fun inviteMember(meeting: MeetingEntity): Observable<Int>
    fun startQucikMeeting(meeting: MeetingEntity): Observable<Int>
    fun joinMeeting(meetingNumber: MeetingEntity): Observable<Int>
    fun subscribeMeeting(meeting: MeetingEntity): Observable<Int>
    fun getToken(phone: String?): Observable<ResponseBody<TokenEntity>>
    fun tokenLogin(token: String, phone: String): Observable<Int>

    /**
     * Default arguments let callers pass only phone. A call with two Strings resolves to the
     * roomNum overload below, because Kotlin prefers a candidate that uses no defaults.
     */
    fun getMineMeetingInfo(
            phone: String, presenterAvatar: String = "默认值", presenterName: String = "默认值"
    ): Observable<ResponseBody<RoomEntity>>

    fun getMineMeetingInfo(phone: String, roomNum: String): Observable<ResponseBody<RoomEntity>>
    fun updateMeetingRoomInfo(
            roomNum: String,
            ysxRoomId: String,
            ysxRoomNumber: String,
            presenterAvatar: String,
            presenterName: String
    ): Observable<ResponseBody<String>>

    fun getMeetingUserByPhone(phone: String): Observable<MeetingUserEntity>
    fun getMobileMeetingInfo(token: String, meetingId: String): Observable<String>
}
