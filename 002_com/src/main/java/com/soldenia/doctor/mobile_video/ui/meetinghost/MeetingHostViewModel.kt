/*
 * Runs the meeting host screen. launch loads the user's meeting and publishes its number, and the
 * share methods turn that number into a WeChat share request, a move to the chat screen or
 * clipboard text. startMeeting separately reports Loading, Success or Error through viewState.
 * Every share path depends on meetingNumber, which stays empty until launch succeeds.
 */
package com.soldenia.doctor.mobile_video.ui.meetinghost

import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClipboardUtils
import com.soldenia.common.util.SchedulesSwitch
import com.soldenia.doctor.mobile_video.Config
import com.soldenia.doctor.mobile_video.base.BaseViewModel
import com.soldenia.doctor.mobile_video.base.StateLiveData
import com.soldenia.doctor.mobile_video.entity.MeetingEntity
import com.soldenia.doctor.mobile_video.extend.defaultValue
import com.soldenia.doctor.mobile_video.model.IMeetingModel
import com.soldenia.doctor.mobile_video.model.impl.MeetingModelImpl

import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver

class MeetingHostViewModel : BaseViewModel() {
    var model: IMeetingModel = MeetingModelImpl()
    var mPhone:String?=null
    var meetingNumber = MutableLiveData<String>().defaultValue("")
    var shareWeChat = MutableLiveData<String>().defaultValue("")

    fun startMeeting() {
        viewState.postValue(StateLiveData.State.Loading)
        // Set when any emitted code differs from Config.SUCCESS, so onComplete does not overwrite
        // the Error with Success.
        var failed = false
        startMeetingService().doOnNext {
            if (it != null && it == Config.SUCCESS) {
                viewState.postValue(StateLiveData.State.Success)
            } else {
                failed = true
                viewState.postValue(StateLiveData.State.Error)
            }
        }.compose(SchedulesSwitch.applySchedulers()).subscribe(object : DefaultObserver<Int>() {
            override fun onComplete() {
                if (!failed) viewState.postValue(StateLiveData.State.Success)
            }

            override fun onNext(t: Int) {
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                viewState.postValue(StateLiveData.State.Error)
            }

            override fun onStart() {
                viewState.postValue(StateLiveData.State.Loading)
            }
        })
    }

    fun startMeetingService(): Observable<Int> {
        return model.startQucikMeeting(MeetingEntity())
    }

    /**
     * Does nothing; meeting data is loaded by the three-argument launch.
     */
    override fun launch() {
    }

    //分享到微信
    fun wechatShare(){
        // Posts the number without checking it; the fragment that observes it ignores an empty
        // value.
        shareWeChat.postValue(meetingNumber.value)
    }

    //分享到通讯录
    fun constractShare(){
        // Navigating here and copying below both run only when a non-empty meeting number is
        // known.
        if(meetingNumber.value?.isNotEmpty() == true){
            ARouter.getInstance().build("/chat/friends/ImGroupChatActivity")
                    .withInt("PAGE_TYPE",4387)
                    .withString("MeetNum",meetingNumber.value)
                    .navigation()
        }
    }

    //分享转发url
    fun copyShareUrl(){
        if (meetingNumber.value?.isNotEmpty() == true) ClipboardUtils.copyText("您的好友邀请您加入会议，会议ID为：${meetingNumber.value}")
    }

    fun launch(phone:String,presenterAvatar:String,presenterName:String) {
        // Failures are only printed, which leaves meetingNumber empty and the share methods
        // inactive.
        model.getMineMeetingInfo(phone,presenterAvatar,presenterName).async().subscribe({
            mPhone = it.phone
            // postValue lets this update come from a background thread, and observers receive it
            // on the main thread.
            meetingNumber.postValue(it.roomNum)
        }, { e ->
            e.printStackTrace()
        })
    }
}
