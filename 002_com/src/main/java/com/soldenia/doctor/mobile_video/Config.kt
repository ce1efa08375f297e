package com.soldenia.doctor.mobile_video

/**
 * The meeting SDK's app credentials and the result codes this module passes around.
 *
 * SUCCESS is the SDK's own success code (0), since joinMeeting hands the SDK's join code on as it
 * is and callers compare it with SUCCESS. The real API key and secret are not in these files:
 * the values here are placeholders.
 */
object Config {
    const val API_KEY = "meeting-api-key"
    const val API_SECRET = "meeting-api-secret"

    const val SUCCESS = 0
    const val ERROR = -1
}
