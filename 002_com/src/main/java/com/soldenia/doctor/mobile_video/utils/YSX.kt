package com.soldenia.doctor.mobile_video.utils

import android.content.Context
import android.util.Log
import com.chinamobile.ysx.YSXError
import com.chinamobile.ysx.YSXSdk
import com.soldenia.doctor.mobile_video.Config

/**
 * Initialises the meeting SDK with the app's credentials (Config); the listener hears when it is
 * ready. A failed initialisation is only logged: the listener is not called.
 */
object YSX {
    private const val TAG = "YSX"

    interface YSXListener {
        fun initSuccess()
    }

    fun init(context: Context, listener: YSXListener) {
        YSXSdk.getInstance().initialize(context, Config.API_KEY, Config.API_SECRET) { code, msg ->
            if (code == YSXError.SUCCESS) {
                listener.initSuccess()
            } else {
                Log.e(TAG, "meeting SDK not initialised: $code $msg")
            }
        }
    }
}
