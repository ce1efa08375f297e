/*
 * Room database with a single ConstractEntity table, reached through constractDao(), at schema
 * version 3 with no exported schema.
 */
package com.soldenia.doctor.mobile_video.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.soldenia.doctor.mobile_video.db.dao.ConstractDao
import com.soldenia.doctor.mobile_video.entity.ConstractEntity

@Database(entities = [ConstractEntity::class],version = 3,exportSchema = false)
abstract class VideoDataBase : RoomDatabase() {
    abstract fun constractDao() : ConstractDao
}
