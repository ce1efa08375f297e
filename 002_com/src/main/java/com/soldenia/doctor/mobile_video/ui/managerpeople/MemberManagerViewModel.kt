/*
 * Holds the observable state of the member management screen: the text value constractName and the
 * boolean isMicable, set through defaultValue to an empty string and false.
 */
package com.soldenia.doctor.mobile_video.ui.managerpeople

import androidx.lifecycle.MutableLiveData

import com.soldenia.doctor.mobile_video.base.BaseViewModel
import com.soldenia.doctor.mobile_video.extend.defaultValue

class MemberManagerViewModel : BaseViewModel() {
    var constractName = MutableLiveData<String>().defaultValue("")
    var isMicable = MutableLiveData<Boolean>().defaultValue(false)

    override fun launch() {
        TODO("not implemented")
    }
}
