/*
 * Exposes the video-meeting module as a routed IMeetingService. The two-argument init saves the
 * room entity as JSON, builds the local database and initializes the YSX SDK. When the SDK reports
 * success, it fetches a token for the saved phone and logs in with it. Start, join and invite each
 * create a fresh view model, run its request, and turn the returned code into a State by comparing
 * it with Config.SUCCESS.
 */
package com.soldenia.doctor.mobile_video.service

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import androidx.room.Room

import com.alibaba.android.arouter.facade.annotation.Route
import com.chinamobile.ysx.YSXSdk
import com.google.gson.Gson
import com.soldenia.common.byh.entity.MeetingRoomEntity
import com.soldenia.common.byh.service.IMeetingService
import com.soldenia.common.util.SchedulesSwitch
import com.soldenia.doctor.mobile_video.Config
import com.soldenia.doctor.mobile_video.db.VideoDB
import com.soldenia.doctor.mobile_video.db.VideoDataBase
import com.soldenia.doctor.mobile_video.extend.parse
import com.soldenia.doctor.mobile_video.model.IMeetingModel
import com.soldenia.doctor.mobile_video.model.impl.MeetingModelImpl
import com.soldenia.doctor.mobile_video.ui.joinmeeting.JoinMeetingViewModel
import com.soldenia.doctor.mobile_video.ui.meetinghost.MeetingHostViewModel
import com.soldenia.doctor.mobile_video.ui.meetingmembers.MeetingMemberViewModel
import com.soldenia.doctor.mobile_video.utils.SP
import com.soldenia.doctor.mobile_video.utils.YSX

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

@Route(path = "/meeting_service/meeting_service")
class MeetingService:IMeetingService {

    /**
     * Shared by the token and login calls inside init's success callback.
     */
    var meetingModelImpl: IMeetingModel = MeetingModelImpl()

    /**
     * Does nothing; setup happens only in the overload that takes a MeetingRoomEntity.
     */
    override fun init(context: Context?) {

    }

    override fun init(context: Context, entity: MeetingRoomEntity) {
        // SP is initialized first because saveRoomInfo and the later getRoomEntity calls in the
        // login chain both depend on it.
        SP.init(context)
        val json = Gson().toJson(entity)
        SP.saveRoomInfo(json)

        // With destructive migration, a schema version change that has no migration drops and
        // recreates the "by_doctor" tables.
        Room.databaseBuilder(context, VideoDataBase::class.java, "by_doctor")
            .fallbackToDestructiveMigration().build().let {
                VideoDB.init(it)
            }

        YSX.init(context.applicationContext, object : YSX.YSXListener {
            override fun initSuccess() {
                // The phone is read back from SP, so it is the one just saved from the entity. A
                // null ucToken throws inside flatMap and reaches the error logger.
                meetingModelImpl.getToken(SP.getRoomEntity().phone)
                    .parse()
                    .flatMap {
                        meetingModelImpl.tokenLogin(it.ucToken!!, SP.getRoomEntity().phone)
                    }
                    .compose(SchedulesSwitch.applySchedulers())
                    .subscribe({
                        Log.i("meeting service login","登录成功")
                    }, {
                        Log.e("meeting service login", "login failed", it)
                    })
            }
        })
    }

    override fun startMeeting(
        phone: String,
        presenterAvatar: String,
        presenterName: String
    ): Observable<IMeetingService.State> {

        val hostViewModel = MeetingHostViewModel()

        hostViewModel.launch(phone, presenterAvatar, presenterName)

        return hostViewModel.startMeetingService()
            .flatMap<IMeetingService.State> { result ->
                Observable.create { emitter ->
                    if (result == null || result != Config.SUCCESS) {
                        // Any code other than Config.SUCCESS, including null, emits Error and then
                        // fails with an exception.
                        emitter.onNext(IMeetingService.State.Error)
                        emitter.onError(RuntimeException("调用会议服务错误"))
                    } else {
                        emitter.onNext(IMeetingService.State.Success)
                    }
                    // This completion is ignored after onError, so a failed start always ends the
                    // stream with an error, unlike join and invite.
                    emitter.onComplete()
                }
            }
    }

    override fun meetingIsInit(): Boolean {
        YSXSdk.getInstance().isInitialized
        return YSXSdk.getInstance().isInitialized
    }

    override fun joinMeeting(phone: String, meetingNumber: String): Observable<IMeetingService.State> {
        val model = JoinMeetingViewModel()
        // launch returns the model, and the meeting number is posted to its meetingNumber holder
        // before joinMeeting runs.
        model.launch(phone).meetingNumber.postValue(meetingNumber)

        return model.joinMeeting()
            .flatMap<IMeetingService.State> { result ->
                Observable.create { emitter ->
                    if (result == null || result != Config.SUCCESS) {
                        // Both a non-success code and an upstream error (through
                        // onErrorReturnItem) become Error, so this stream never terminates with
                        // onError.
                        emitter.onNext(IMeetingService.State.Error)
                    } else {
                        emitter.onNext(IMeetingService.State.Success)
                    }
                    emitter.onComplete()
                }
            }
            .onErrorReturnItem(IMeetingService.State.Error)
    }

    @SuppressLint("CheckResult")
    override fun invitationJoinMeeting(phone: String, invitePhone: String): Observable<IMeetingService.State> {
        val model = MeetingMemberViewModel()
        // Results and errors map to State as in joinMeeting, and are then delivered on the Android
        // main thread.
        return model.inviteMember(phone, invitePhone)
            .flatMap<IMeetingService.State> { result ->
                Observable.create { emitter ->
                    if (result == null || result != Config.SUCCESS) {
                        emitter.onNext(IMeetingService.State.Error)
                    } else {
                        emitter.onNext(IMeetingService.State.Success)
                    }
                    emitter.onComplete()
                }
            }
            .onErrorReturnItem(IMeetingService.State.Error)
            .observeOn(AndroidSchedulers.mainThread())
    }

}
