package com.soldenia.doctor.mobile_video.base

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData of a screen's loading state (BaseViewModel.viewState); BaseFragment shows or hides
 * its progress dialog from it.
 */
class StateLiveData<T> : MutableLiveData<T>() {
    enum class State {
        Normal, Loading, Error, Success
    }
}
