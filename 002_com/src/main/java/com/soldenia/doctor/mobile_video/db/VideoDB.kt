/*
 * Holds one process-wide VideoDataBase, which must be set exactly once with init and is then read
 * with getInstance.
 */
package com.soldenia.doctor.mobile_video.db

import com.blankj.utilcode.util.LogUtils

class VideoDB private constructor(){
    companion object {
        private var instance: VideoDataBase? = null
        fun init(tempInstance: VideoDataBase){
            if (instance == null) {
                instance = tempInstance
            } else {
                LogUtils.e("不要初始化多次")
                // A second init call throws rather than replacing the stored database.
                throw RuntimeException("不要初始化多次")
            }
        }
        fun getInstance(): VideoDataBase{
            // Calling this before init throws.
            if (instance == null) {
                LogUtils.e("未初始化数据库")
                throw RuntimeException("未初始化数据库")
            }
            return instance!!
        }
    }
}
