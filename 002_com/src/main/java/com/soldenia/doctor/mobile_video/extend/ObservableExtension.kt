package com.soldenia.doctor.mobile_video.extend

import com.blankj.utilcode.util.ToastUtils
import com.soldenia.common.base.ResponseBody

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Filters out responses we don't need, like status != successful or missing data,
 * showing the response message instead.
 */
fun <T : Any> Observable<ResponseBody<T>>.responseFilter(): Observable<ResponseBody<T>> {
    return filter {
        // Since && binds tighter than ||, this reads (code is neither 200 nor 1) or data is null.
        if (it.code != 200 && it.code != 1 || it.data == null) {
            ToastUtils.showShort(it.msg.toString())
            false
        } else {
            true
        }
    }
}

/**
 * Depends on responseFilter having dropped null data, because RxJava turns a null from map into an
 * error.
 */
fun <T : Any> Observable<ResponseBody<T>>.parseEntity(): Observable<T> = map { it.data }

fun <T : Any> Observable<T>.runUi(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/**
 * Filters failed responses, unwraps their data and delivers it on the main thread.
 */
fun <T : Any> Observable<ResponseBody<T>>.parse(): Observable<T> {
    // Filtering runs before unwrapping, and observeOn comes last so only the unwrapped data is
    // delivered on the main thread.
    return compose<T> {
        return@compose it.responseFilter().parseEntity().runUi()
    }
}
