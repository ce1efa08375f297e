/*
 * Base view model that holds viewState, which starts at Normal, and an async() extension for
 * server calls. async() unwraps the ResponseBody data and reports loading, success and error
 * through AsyncObserver.
 */
package com.soldenia.doctor.mobile_video.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soldenia.common.base.ResponseBody
import com.soldenia.doctor.mobile_video.extend.defaultValue
import io.reactivex.Observable

abstract class BaseViewModel : ViewModel() {
    var viewState: MutableLiveData<StateLiveData.State> =
        defaultValue(StateLiveData<StateLiveData.State>(), StateLiveData.State.Normal)

    abstract fun launch()

    // Unwraps the response and reports loading/success/error through viewState
    fun <T> Observable<ResponseBody<T>>.async() : Observable<T> {
        // The request is subscribed to only when the result is subscribed to. doOnSubscribe hands
        // the request's Disposable to the emitter, so disposing the result also disposes the
        // request.
        return Observable.create<T> { result ->
            this.map { it.data }
                .doOnSubscribe { result.setDisposable(it) }
                .subscribe(AsyncObserver(this@BaseViewModel, result))
        }
    }
}
