/*
 * Model for the main screen, built on the shared BaseViewModel.
 */
package com.soldenia.doctor.mobile_video.ui.main

import com.soldenia.doctor.mobile_video.base.BaseViewModel

class MainViewModel: BaseViewModel() {
    override fun launch() {
        TODO("not implemented")
    }
}
