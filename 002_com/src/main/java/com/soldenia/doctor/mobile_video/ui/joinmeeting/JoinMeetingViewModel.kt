/*
 * Holds the state of the join-meeting screen and runs the join flow. launch(phone) stores the
 * phone and loads past calls from the local database into lastCall. joinMeeting then fetches a
 * token and logs in with it. It looks up the meeting for meetingNumber, records that meeting as a
 * last call, and joins with the current mic and camera flags.
 */
package com.soldenia.doctor.mobile_video.ui.joinmeeting

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.soldenia.common.util.SchedulesSwitch
import com.soldenia.doctor.mobile_video.Config
import com.soldenia.doctor.mobile_video.base.BaseViewModel
import com.soldenia.doctor.mobile_video.db.VideoDB
import com.soldenia.doctor.mobile_video.entity.ConstractEntity
import com.soldenia.doctor.mobile_video.entity.MeetingEntity
import com.soldenia.doctor.mobile_video.extend.defaultValue
import com.soldenia.doctor.mobile_video.extend.parse
import com.soldenia.doctor.mobile_video.model.IMeetingModel
import com.soldenia.doctor.mobile_video.model.impl.MeetingModelImpl
import com.soldenia.doctor.mobile_video.repository.IDBRepository
import com.soldenia.doctor.mobile_video.repository.impl.DBRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class JoinMeetingViewModel:BaseViewModel(){

    public var joinMeetingCamera: MutableLiveData<Boolean> = defaultValue(MutableLiveData(),false)//加入会议的时候摄像头开
    public var joinMeetingMic: MutableLiveData<Boolean> = defaultValue(MutableLiveData(),false)//加入会议的时候麦克风开
    public var meetingNumber: MutableLiveData<String> = defaultValue(MutableLiveData(),"123")//加入会议的会议编号
    public var meetable: MutableLiveData<Boolean> = defaultValue(MutableLiveData(),false)
    public var lastCall: MutableLiveData<List<ConstractEntity>> = defaultValue(MutableLiveData(),ArrayList<ConstractEntity>())//呼叫记录

    private var model: IMeetingModel = MeetingModelImpl()
    private var dbRepository : IDBRepository = DBRepository()

    /**
     * Only launch(phone) sets this. Calling joinMeeting before that throws, because the property
     * is still uninitialized.
     */
    private lateinit var mPhone:String

    @SuppressLint("CheckResult")
    fun onStartMeeting(){
        // An error anywhere in the chain is shown as a toast.
        joinMeeting().subscribe({
            ToastUtils.showShort("加入房间成功")
        }, {
            ToastUtils.showShort(it.message)
        });
    }

    /**
     * Each filter drops any code other than Config.SUCCESS. That ends the chain without emitting,
     * so neither of onStartMeeting's callbacks shows a toast in that case.
     */
    fun joinMeeting():Observable<Int>{
        return model.getToken(mPhone).async().flatMap {
            model.tokenLogin(it.ucToken!!, mPhone)
        }.filter {
            it == Config.SUCCESS
        }.flatMap {
            model.getMineMeetingInfo(mPhone, meetingNumber.value!!)
        }.parse()
            .doOnNext {
                // A failed save is only printed and does not stop the join.
                dbRepository.saveLastCall(ConstractEntity.parse(it)).subscribe({ }, { e -> e.printStackTrace() })
            }
            .map {
                // Copies the toggles into the entity so the join uses the user's current mic and
                // camera choice.
                val meetingEntity = MeetingEntity.parseRoomEntity(it)
                meetingEntity.joinMeetingMic = joinMeetingMic.value!!
                meetingEntity.joinMeetingCamera = joinMeetingCamera.value!!
                meetingEntity
            }.flatMap { model.joinMeeting(it) }
            .filter {
                it == Config.SUCCESS
            }
            .compose(SchedulesSwitch.applySchedulers())
    }

    fun switchCamera(){
        // Null or false becomes true, and true becomes false. With the default false, the first
        // call turns the camera on.
        joinMeetingCamera.value= joinMeetingCamera.value != true;
    }

    fun switchMic(){
        joinMeetingMic.value = joinMeetingMic.value  != true;
    }

    /**
     * Does nothing; the fragment calls launch(phone) instead.
     */
    override fun launch() {

    }

    fun launch(phone:String):JoinMeetingViewModel{
        mPhone = phone
        this@JoinMeetingViewModel.queryCallRecord()
        return this@JoinMeetingViewModel
    }

    private fun queryCallRecord() {
        VideoDB.getInstance().constractDao()
            .getCallList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // postValue hands the list to the main thread, where the fragment's observer
                // refreshes the adapter.
                lastCall.postValue(it)
            });
    }
}
