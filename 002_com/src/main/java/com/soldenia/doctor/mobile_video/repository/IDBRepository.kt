/*
 * Declares saveLastCall, which stores a ConstractEntity and emits a Long result.
 */
package com.soldenia.doctor.mobile_video.repository

import com.soldenia.doctor.mobile_video.entity.ConstractEntity

import io.reactivex.Observable

interface IDBRepository {
    fun saveLastCall(lastCall: ConstractEntity): Observable<Long>
}
