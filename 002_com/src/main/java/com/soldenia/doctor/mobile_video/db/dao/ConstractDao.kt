/*
 * Room access to the last_call_info table. The reads are Flowables that emit again when the table
 * changes. Writes return a Single.
 */
package com.soldenia.doctor.mobile_video.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.soldenia.doctor.mobile_video.entity.ConstractEntity

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface ConstractDao {
    @Query("SELECT * FROM last_call_info")
    fun getCallList(): Flowable<List<ConstractEntity>>

    @Query("SELECT * FROM last_call_info where phone=:phone")
    fun getCall(phone:String): Flowable<ConstractEntity>

    /**
     * Emits the generated _id of the new row.
     */
    @Insert
    fun addCall(entity: ConstractEntity): Single<Long>

    /**
     * Finds the row by its _id primary key and emits how many rows changed.
     */
    @Update
    fun updateCall(entity: ConstractEntity):Single<Int>
}
