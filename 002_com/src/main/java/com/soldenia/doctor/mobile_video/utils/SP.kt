package com.soldenia.doctor.mobile_video.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.soldenia.doctor.mobile_video.entity.RoomEntity

/**
 * The module's stored settings: the doctor's meeting room, kept as the JSON that
 * IMeetingService.init saves.
 */
object SP {
    private const val FILE = "mobile_video"
    private const val ROOM_INFO = "room_info"

    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    }

    fun saveRoomInfo(json: String) {
        preferences.edit().putString(ROOM_INFO, json).apply()
    }

    /** The stored room (a new copy at each read); null before init or before any room was saved. */
    val roomEntity: RoomEntity?
        @JvmName("roomEntityOrNull")
        get() {
            if (!::preferences.isInitialized) return null
            val json = preferences.getString(ROOM_INFO, null) ?: return null
            return Gson().fromJson(json, RoomEntity::class.java)
        }

    /** The stored room; throws when none was saved (IMeetingService.init stores it). */
    fun getRoomEntity(): RoomEntity =
        roomEntity ?: throw IllegalStateException("no meeting room stored: IMeetingService.init was not called")
}
