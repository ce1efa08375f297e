package com.soldenia.doctor.mobile_video.extend

import androidx.lifecycle.MutableLiveData

/**
 * Calls setValue, which must run on the main thread, and returns this same instance so it can be
 * chained where the LiveData is created.
 */
fun <T> MutableLiveData<T>.defaultValue(value: T): MutableLiveData<T> {
    setValue(value)
    return this
}

/** The same as liveData.defaultValue(value), called with the LiveData as argument. */
@JvmName("defaultValueOf")
fun <T> defaultValue(liveData: MutableLiveData<T>, value: T): MutableLiveData<T> = liveData.defaultValue(value)
