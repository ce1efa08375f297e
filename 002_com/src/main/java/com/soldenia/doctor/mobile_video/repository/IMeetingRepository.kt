/*
 * Declares starting a meeting by number, with microphone and camera flags.
 */
package com.soldenia.doctor.mobile_video.repository

interface IMeetingRepository {
    fun startMeeting(meetingNumber: String, micable: Boolean, camerable: Boolean)
}
