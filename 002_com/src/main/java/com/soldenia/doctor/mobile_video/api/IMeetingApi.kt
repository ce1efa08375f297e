/*
 * Retrofit interface for the video meeting server: looking up a room by phone or by room number,
 * saving the meeting provider's room id and number against a room, and fetching the user record
 * for a phone. Each call returns an RxJava Observable of a ResponseBody wrapper, whose data
 * BaseViewModel.async() unwraps. updateRoomInfo is a POST, but it sends every value as a query
 * parameter.
 */
package com.soldenia.doctor.mobile_video.api

import com.soldenia.common.base.ResponseBody
import com.soldenia.common.byh.entity.MeetingUserEntity
import com.soldenia.doctor.mobile_video.entity.RoomEntity
import com.soldenia.doctor.mobile_video.entity.TokenEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IMeetingApi {

    /**
     *获取会议室号 Room Id RoomNum
     */
    @GET("/cloud/video/teleconuserroom/by_phone")
    fun getRoomInfo(@Query("phone") phone: String
                    ,@Query("presenterAvatar") presenterAvatar: String
                    ,@Query("presenterName") presenterName: String): Observable<ResponseBody<RoomEntity>>

    /**
     *获取会议室号 Room Id RoomNum
     */
    @GET("/cloud/video/teleconuserroom/by_roomnum")
    fun getRoomInfo(@Query("phone") phone: String,
                    @Query("roomNum") roomNum: String): Observable<ResponseBody<RoomEntity>>

    /**
     * 更新会议室号 Room Id RoomNum
     */
    @POST("/cloud/video/teleconuserroom/update_ysx_roomIdAndNum")
    fun updateRoomInfo(@Query("roomNum") roomNum: String,
                    @Query("ysxRoomId") ysxRoomId: String,
                    @Query("ysxRoomNum") ysxRoomNum: String,
                    @Query("presenterAvatar") presenterAvatar: String,
                    @Query("presenterName") presenterName: String): Observable<ResponseBody<String>>

    /**
     * 获取token
     */
    @GET("/cloud/video/ysx/user/by_phone")
    fun getToken(@Query("phone") phone : String?) : Observable<ResponseBody<TokenEntity>>

    /**
     * This uses the same path and query as getToken, so the same response is read as a TokenEntity
     * or as a MeetingUserEntity, depending on which method is called.
     */
    @GET("/cloud/video/ysx/user/by_phone")
    fun getMeetingUserByPhone(@Query("phone") phone : String) : Observable<ResponseBody<MeetingUserEntity>>
}
