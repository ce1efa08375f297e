package com.soldenia.doctor.mobile_video.global

/**
 * Paths beginning with '/' carry no host, while GET_MOBILE_MEETING_INFO is a full URL. GET_TOKEN
 * and GET_MEETING_USER_BY_PHONE share the same path.
 */
object Api {

    /**
     * 跟据手机号查询room信息
     */
    const val GET_ROOM_INFO_BY_PHONE = "/cloud/video/teleconuserroom/by_phone"

    /**
     * 查询room信息
     */
    const val GET_ROOM_INFO_BY_ROOMNUM = "/cloud/video/teleconuserroom/by_roomnum"

    /**
     * 更新 ysx room id and room number
     */
    const val UPDATE_ROOM_INFO = "/cloud/video/teleconuserroom/update_ysx_roomIdAndNum"

    /**
     * get yhtzx user id and token by phone
     */
    const val GET_TOKEN = "/cloud/video/ysx/user/by_phone"

    /**
     * cloud meeting api start
     */

    const val GET_MOBILE_MEETING_INFO = "https://api.125339.com.cn/meeting/get/"

    /**
     * get yhtzx user id and name based on phone
     */
    const val GET_MEETING_USER_BY_PHONE = "/cloud/video/ysx/user/by_phone"
}
