/*
 * Forwards upstream items and the end of the stream to an emitter. It also posts Loading when the
 * stream starts, Success on completion and Error on failure to the view model's viewState.
 * postValue makes these calls work from any thread.
 */
package com.soldenia.doctor.mobile_video.base

import io.reactivex.ObservableEmitter
import io.reactivex.observers.DefaultObserver

class AsyncObserver<T>(
    private val viewModel: BaseViewModel,
    private val result: ObservableEmitter<T>
) : DefaultObserver<T>() {
    override fun onComplete() {
        viewModel.viewState.postValue(StateLiveData.State.Success)
        result.onComplete()
    }
    override fun onNext(t: T) {
        result.onNext(t)
    }

    /**
     * The error is passed on, which ends the result.
     */
    override fun onError(e: Throwable) {
        viewModel.viewState.postValue(StateLiveData.State.Error)
        result.onError(e)
    }

    override fun onStart() {
        viewModel.viewState.postValue(StateLiveData.State.Loading)
    }
}
