/*
 * Implements the meeting model by combining backend calls through the API interface from
 * createFitApi, callbacks of the YSXSdk meeting SDK wrapped in RxJava observables, and direct
 * OkHttp form posts to a meeting web service. A typical flow gets a token, initialises and logs in
 * the SDK with tokenLogin, then starts, joins or schedules meetings. Each login registers an IM
 * listener that passes text messages to imMessageDeal, which parses invite JSON and opens an
 * invite screen through ARouter. Room data is shared with other code through SP:
 * getMineMeetingInfo writes it and startQucikMeeting reads it. Several returned observables switch
 * threads with SchedulesSwitch.applySchedulers.
 */
package com.soldenia.doctor.mobile_video.model.impl

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.chinamobile.ysx.YSXInstantMeetingOptions
import com.chinamobile.ysx.YSXJoinMeetingOptions
import com.chinamobile.ysx.YSXJoinMeetingParams
import com.chinamobile.ysx.YSXSdk
import com.chinamobile.ysx.YSXStartMeetingOptions
import com.chinamobile.ysx.YSXStartMeetingParams4NormalUser
import com.chinamobile.ysx.auther.YSXLoginResultListener
import com.chinamobile.ysx.im.InviteMeeting
import com.chinamobile.ysx.im.YSXIMMessageEvent
import com.chinamobile.ysx.okhttp.Call
import com.chinamobile.ysx.okhttp.Callback
import com.chinamobile.ysx.okhttp.FormBody
import com.chinamobile.ysx.okhttp.OkHttpClient
import com.chinamobile.ysx.okhttp.Request
import com.chinamobile.ysx.okhttp.Response
import com.chinamobile.ysx.utils.StringUtil
import com.google.gson.Gson
import com.soldenia.common.base.ResponseBody
import com.soldenia.common.base.mvp.BaseModel
import com.soldenia.common.byh.entity.MeetingUserEntity
import com.soldenia.common.util.SchedulesSwitch
import com.soldenia.doctor.mobile_video.Config
import com.soldenia.doctor.mobile_video.api.IMeetingApi
import com.soldenia.doctor.mobile_video.entity.MeetingEntity
import com.soldenia.doctor.mobile_video.entity.RoomEntity
import com.soldenia.doctor.mobile_video.entity.TokenEntity
import com.soldenia.doctor.mobile_video.model.IMeetingModel
import com.soldenia.doctor.mobile_video.utils.SP
import com.soldenia.doctor.mobile_video.utils.YSX
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.BiFunction
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Keeps no state besides the log tag. Methods create their API proxy, SDK handle or OkHttpClient
 * when called instead of holding them in fields.
 */
class MeetingModelImpl : BaseModel(), IMeetingModel {

    private val TAG = "MeetingModelImpl"

    /**
     * 获取Token
     */
    override fun getToken(phone: String?): Observable<ResponseBody<TokenEntity>> {
        val apiService = createFitApi(IMeetingApi::class.java)
        return apiService.getToken(phone)
    }

    override fun loginMeetingService(username: String, password: String, phone: String): Observable<Int> {
        return Observable.create { emitter ->
            val loginResultListener = YSXLoginResultListener {
                // Passes the SDK's raw login code through unchanged, unlike tokenLogin, which maps
                // it to Config.SUCCESS or Config.ERROR.
                emitter.onNext(it.code)
            }

            // Incoming IM text is handed to imMessageDeal together with the caller's phone, which
            // becomes joinName on any invite entity.
            val ysxIMMessageEvent = object : YSXIMMessageEvent {
                override fun onTextMessage(content: String) {
                    Log.i("收到自定义消息", content)
                    imMessageDeal(content, phone)
                }
            }
            val ysxSdk = YSXSdk.getInstance()
            // No scheduler is applied, so the code reaches the subscriber on the thread the SDK
            // uses for the listener callback.
            ysxSdk.loginTask(username, password, Config.API_KEY, Config.API_SECRET, loginResultListener, ysxIMMessageEvent)
        }
    }

    /**
     * 根据手机号查询会议用户
     */
    override fun getMeetingUserByPhone(phone: String): Observable<MeetingUserEntity> {
        val apiService = createFitApi(IMeetingApi::class.java)
        // Unwraps the ResponseBody so callers get only the data payload. In RxJava 2 a null data
        // value makes map signal a NullPointerException through onError.
        return apiService.getMeetingUserByPhone(phone).map {
            it.data
        }
    }

    /**
     * 使用token登录初始化SDK
     */
    override fun tokenLogin(token: String, phone: String): Observable<Int> {

        // First source of the zip below. It emits Config.SUCCESS when initSuccess fires; this
        // listener overrides no other callback.
        val sdkInit = Observable.create<Int> { emitter ->

            val listener = object : YSX.YSXListener {
                override fun initSuccess() {
                    emitter.onNext(Config.SUCCESS)
                }
            }
            YSX.init(Utils.getApp(), listener);

        }.compose(SchedulesSwitch.applySchedulers())


        // Second source: token login, where SDK code 0 becomes Config.SUCCESS and any other code
        // becomes Config.ERROR.
        val sdkLogin = Observable.create<Int> { emitter ->
            val loginResultListener = YSXLoginResultListener { res ->
                if (0 == res.code) {
                    emitter.onNext(Config.SUCCESS)
                } else {
                    emitter.onNext(Config.ERROR)
                }
            }

            val ysxIMMessageEvent = object : YSXIMMessageEvent {
                override fun onTextMessage(content: String) {
                    Log.i(TAG, "================收到自定义消息================ $content")
                    imMessageDeal(content, phone)
                }
            }
            val ysxSdk = YSXSdk.getInstance()
            // The delay operator below holds the mapped result back two seconds before zip sees
            // it. delay shifts emissions, not subscription, so loginByToken is called as soon as
            // zip subscribes.
            ysxSdk.loginByToken(token, Config.API_KEY, Config.API_SECRET, loginResultListener, ysxIMMessageEvent)

        }.delay(2, TimeUnit.SECONDS).compose(SchedulesSwitch.applySchedulers())

        // zip pairs the first value of each source, so a result appears only after both have
        // reported. For example, SUCCESS with ERROR gives ERROR, and only SUCCESS with SUCCESS
        // gives SUCCESS.
        return Observable.zip(sdkInit, sdkLogin, BiFunction { t1, t2 ->
            if (t1 == Config.SUCCESS && t2 == Config.SUCCESS)
                Config.SUCCESS
            else
                Config.ERROR
        })
    }

    /**
     * 获取我的会议信息
     */
    override fun getMineMeetingInfo(phone: String, presenterAvatar: String, presenterName: String): Observable<ResponseBody<RoomEntity>> {
        val apiService = createFitApi(IMeetingApi::class.java)
        return apiService.getRoomInfo(phone, presenterAvatar, presenterName)
                .compose(SchedulesSwitch.applySchedulers())
                .doOnNext {
                    // On each response, reads the stored room, replaces only its roomNum with the
                    // server's value and saves it back as JSON. Other stored fields, such as the
                    // presenterName read by startQucikMeeting, keep their stored values.
                    val thisRoom = SP.getRoomEntity()
                    thisRoom.roomNum = it.data.roomNum
                    val json = Gson().toJson(thisRoom)
                    SP.saveRoomInfo(json)
                }
    }

    /**
     * Overload that looks a room up by number. Unlike the three-argument version, it leaves the SP
     * room unchanged.
     */
    override fun getMineMeetingInfo(phone: String, roomNum: String): Observable<ResponseBody<RoomEntity>> {
        val apiService = createFitApi(IMeetingApi::class.java)
        return apiService.getRoomInfo(phone, roomNum).compose(SchedulesSwitch.applySchedulers())
    }

    /**
     * 更新我的会议信息
     */
    override fun updateMeetingRoomInfo(
        roomNum: String,
        ysxRoomId: String,
        ysxRoomNumber: String,
        presenterAvatar: String,
        presenterName: String
    ): Observable<ResponseBody<String>> {
        // Sends the SDK room id and number with the presenter details for the given room. The
        // response body is returned to the caller as received.
        val apiService = createFitApi(IMeetingApi::class.java)
        return apiService.updateRoomInfo(roomNum, ysxRoomId, ysxRoomNumber, presenterAvatar, presenterName)
                .compose(SchedulesSwitch.applySchedulers())
    }

    /**
     * 开始会议
     */
    override fun startMeeting(meeting: MeetingEntity) {
        val ysxMeetingService = YSXSdk.getInstance().meetingService
        val startMeetingOptions = YSXStartMeetingOptions()
        val startMeetingParams = YSXStartMeetingParams4NormalUser()
        startMeetingParams.meetingNo = meeting.meetingNumber
    }


    /**
     * 开始会议
     */
    override fun startQucikMeeting(meeting: MeetingEntity): Observable<Int> {
        // The entity's booleans are copied straight into the SDK's no_* option flags, so the
        // caller must supply values in the sense those flags expect.
        val params = YSXInstantMeetingOptions()
        params.no_driving_mode = true
        params.no_disconnect_audio = meeting.joinMeetingMic //有关音频的参会者，是否连接音频
        params.no_video = meeting.joinMeetingCamera //关闭视频（开启true/关闭false）
        // The visible meeting id is built from the presenterName currently held by SP, with a
        // fixed suffix appended.
        params.custom_meeting_id = SP.getRoomEntity().presenterName + "的会议"

        params.no_titlebar = meeting.showTitle //是否 显示顶部工具条
        params.no_bottom_toolbar = meeting.showBottomTool //是否 显示底部工具条
        params.no_share = meeting.showShare //是否 显示底部工具条中的分享按钮


        val ysxSdk = YSXSdk.getInstance()
        val ysxMeetingService = ysxSdk.meetingService
        val ysxMeetingSettingsHelper = ysxSdk.meetingSettingsHelper
        // These settings are applied when startQucikMeeting is called, before any subscription, so
        // they take effect even if the returned observable is never subscribed.
        ysxMeetingSettingsHelper.setAutoConnectVoIPWhenJoinMeeting(true)
        ysxMeetingSettingsHelper.setMuteMyMicrophoneWhenJoinMeeting(meeting.joinMeetingMic)
        ysxMeetingSettingsHelper.setTurnOffMyVideoWhenJoinMeeting(meeting.joinMeetingCamera)


        // The meeting itself starts only on subscription. The callback emits Config.SUCCESS for
        // any code it receives; code and message are only logged.
        return Observable.create(ObservableOnSubscribe<Int> { emitter ->
            ysxMeetingService.startInstantMeeting(Utils.getApp().applicationContext, meeting.meetingTitle, meeting.meetingMember, params) { code, msg ->
                Log.i("YSXMessageListener", "code == $code , msg = $msg")
                emitter.onNext(Config.SUCCESS)
            }
        }).compose(SchedulesSwitch.applySchedulers())
    }


    /**
     * 加入会议
     */
    override fun joinMeeting(meetingEntity: MeetingEntity): Observable<Int> {
        // All options are built inside create, so nothing reaches the SDK until subscription.
        return Observable.create(ObservableOnSubscribe<Int> { emitter ->
            Log.i(TAG, "joinMeeting = ${meetingEntity.meetingId}  ${meetingEntity.meetingNumber}")
            val ysxMeetingService = YSXSdk.getInstance().meetingService
            val params = YSXJoinMeetingOptions()
            params.no_driving_mode = true
            params.no_audio = meetingEntity.joinMeetingMic
            params.no_video = meetingEntity.joinMeetingCamera
            params.custom_meeting_id = meetingEntity.meetingTitle

            params.no_titlebar = false //是否 显示顶部工具条
            params.no_bottom_toolbar = false //是否 显示底部工具条
            params.no_share = false //是否 显示底部工具条中的分享按钮
            params.no_video = false

            // Number, display name and password travel in the join params. meetingId,
            // meetingNumber and meetingType are also passed to joinMeetingWithParams directly.
            val joinMeetingParams = YSXJoinMeetingParams()
            joinMeetingParams.meetingNo = meetingEntity.meetingNumber
            joinMeetingParams.displayName = meetingEntity.joinName
            joinMeetingParams.password = meetingEntity.joinPwd

            // Emits the SDK's raw result code, unlike the start methods, so callers interpret the
            // code themselves.
            ysxMeetingService.joinMeetingWithParams(Utils.getApp().applicationContext, meetingEntity.meetingId, meetingEntity.meetingNumber, meetingEntity.meetingType, joinMeetingParams, params) { code, msg -> emitter.onNext(code) }

        }).compose(SchedulesSwitch.applySchedulers())
    }


    /**
     * 参会提醒
     */
    override fun subscribeMeeting(meeting: MeetingEntity): Observable<Int> {

        // These checks run at call time, before any observable exists, so a missing title or token
        // throws to the caller directly instead of arriving through onError.
        if (StringUtils.isEmpty(meeting.meetingTitle)) throw RuntimeException("会议主题不能为null")

        if (StringUtils.isEmpty(meeting.token)) throw RuntimeException("token不能为null")

        // A null member list passes this check and a non-null empty list throws. With a null list,
        // attenders below is null.
        if (meeting.meetingMemberList != null && meeting.meetingMemberList?.isEmpty()!!) throw RuntimeException("参会人员id不能为空")

        // Member ids are joined with commas; for example, ["101", "102"] becomes "101,102".
        val attenders = meeting.meetingMemberList?.joinToString(",")
        Log.i("参会人员id", attenders)

        val params = YSXInstantMeetingOptions()
        params.no_driving_mode = true
        params.no_disconnect_audio = meeting.hostMic //有关音频的参会者，是否连接音频
        params.no_video = meeting.hostCamera //关闭视频（开启true/关闭false）
        params.custom_meeting_id = meeting.meetingTitle
        params.no_titlebar = meeting.showTitle  //是否 显示顶部工具条
        params.no_bottom_toolbar = meeting.showBottomTool //是否 显示底部工具条
        params.no_share = meeting.showShare //是否 显示底部工具条中的分享按钮
        params.no_video = false


        val mInstance = YSXSdk.getInstance()
        val ysxMeetingService = mInstance.meetingService
        val ysxMeetingSettingsHelper = mInstance.meetingSettingsHelper
        // The settings helper forces the host's mic and camera on. hostMic and hostCamera only
        // feed the options above.
        ysxMeetingSettingsHelper.setAutoConnectVoIPWhenJoinMeeting(true)
        ysxMeetingSettingsHelper.setMuteMyMicrophoneWhenJoinMeeting(false)
        ysxMeetingSettingsHelper.setTurnOffMyVideoWhenJoinMeeting(false)


        val ysxSdk = YSXSdk.getInstance()
        val ysxMeetingService1 = ysxSdk.meetingService
        return Observable.create(ObservableOnSubscribe<Int> { emitter ->
            ysxMeetingService1.startInstantMeeting(Utils.getApp().applicationContext, meeting.meetingTitle, attenders, params) { code, msg ->
                Log.i("YSXMessageListener", "code == $code , msg = $msg")
                emitter.onNext(Config.SUCCESS)
            }
        }).compose(SchedulesSwitch.applySchedulers())
    }


    /**
     * 邀请成员
     */
    override fun inviteMember(meeting: MeetingEntity): Observable<Int> {
        // Uses meetingMemberList, joined with commas, when it has entries. A null or empty list
        // falls back to the meetingMember string; for example, an empty list with meetingMember
        // "7" sends "7".
        val meetingMembers = if (meeting.meetingMemberList == null || meeting.meetingMemberList?.size == 0)
            meeting.meetingMember
        else
            meeting.meetingMemberList?.joinToString(",").toString()


        Log.i("参会人员id", meetingMembers)

        // The form post is sent only on subscription. No scheduler is applied, so values arrive on
        // the thread that runs the enqueue callback.
        return Observable.create { emitter ->
            // 当前时间后72秒
            val nowTime = Date(System.currentTimeMillis() + 72000)

            // StartTime is the current time plus 72 000 ms in the device's default time zone. For
            // example, a clock reading 10:00:00 gives 10:01:12.
            val sdFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val timeStr = sdFormatter.format(nowTime)


            val okHttpClient1 = OkHttpClient()

            // Duration is fixed at "60". Camera booleans go out as "true"/"false" strings, and
            // Participants carries the member string chosen above.
            val formBody3 = FormBody.Builder()
                    .add("Topic", meeting.meetingTitle)
                    .add("MeetingId", meeting.meetingId)
                    .add("Participants", meetingMembers.toString())
                    .add("OpenHostVideo", meeting.hostCamera.toString())
                    .add("OpenParticipantsVideo", meeting.joinMemberCamera.toString())
                    .add("Duration", "60")
                    .add("StartTime", timeStr)
                    .add("MeetingNo", meeting.meetingNumber)
                    .add("Token", meeting.token)
                    .build()

            // The endpoint is written into this method rather than taken from the createFitApi
            // interface.
            val request22 = Request.Builder()
                    .url("https://api.125339.com.cn/meeting/createInstantMeeting")
                    .post(formBody3)
                    .build()

            val call1 = okHttpClient1.newCall(request22)

            call1.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("schedule_meeting", e.toString())
                    // A network failure arrives as an ordinary Config.ERROR value through onNext,
                    // not through onError.
                    emitter.onNext(Config.ERROR)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Any HTTP response emits Config.SUCCESS. The body is read once and only
                    // logged, whatever status the server returns.
                    var responseInfo = response.body()!!.string()
                    Log.i("subscribeMeeting", responseInfo)
                    emitter.onNext(Config.SUCCESS)
                }
            })


        }
    }

    override fun getMobileMeetingInfo(token: String, meetingId: String): Observable<String> {
        // Posts the meeting id and token as a form and emits the raw response text, leaving
        // parsing to the caller.
        return Observable.create { emitter ->
            val okHttpClient1 = OkHttpClient()
            val formBody2 = FormBody.Builder()
                    .add("Id", meetingId)
                    .add("Token", token)
                    .build()

            val request2 = Request.Builder()
                    .url("https://api.125339.com.cn/meeting/get/")
                    .post(formBody2)
                    .build()

            okHttpClient1.newCall(request2).enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    emitter.onNext(response.body()!!.string())
                }

                override fun onFailure(call: Call, e: IOException) {
                    Log.i("异常了", e.toString())
                    e.printStackTrace()
                    // Unlike inviteMember, a network failure here ends the stream through onError.
                    emitter.onError(e)
                }
            })
        }
    }


    /**
     * 消息处理
     */
    fun imMessageDeal(content: String, phone: String) {
        // Empty or unparsable messages yield null and are dropped without further action.
        val inviteMeeting = parseInviteMeetingInfo(content) ?: return

        Log.i(TAG, "inviteMeeting = ${inviteMeeting.toString()}")

        val action = inviteMeeting!!.action

        // Builds the entity for the invite screen. The local phone becomes joinName, which
        // joinMeeting passes as displayName.
        val meetingEntity = MeetingEntity().also {
            // meetingNo is a Long, so a message without MeetingNo gives 0 and the text "0".
            it.meetingNumber = inviteMeeting.meetingNo.toString()
            it.meetingId = inviteMeeting.meetingId
            it.joinName = phone
            it.meetingTitle = inviteMeeting.topic
            it.meetingType = inviteMeeting.meetingType
            it.action = inviteMeeting.action
        }

        // Only action 0 opens the invite screen. Any other value, including the -1 default for a
        // message without Action, does nothing.
        when (action) {
            0 -> {
                // The entity travels as a Serializable extra under INVITE_MESSAGE_ENTITY, so the
                // target page has to read it with that key.
                ARouter.getInstance().build("/meeting/invite/message")
                    .withSerializable("INVITE_MESSAGE_ENTITY", meetingEntity)
                    .navigation()

            }
        }

    }


    /**
     * 解析邀请消息
     */
    private fun parseInviteMeetingInfo(jsonStr: String): InviteMeeting? {
        if (StringUtil.isEmptyOrNull(jsonStr)) {
            return null
        }
        // Exceptions from fastjson, for example on malformed JSON, are caught and end in the null
        // return below.
        try {
            val jsonObject = JSONObject.parseObject(jsonStr)
            if (jsonObject != null) {
                // Defaults for absent keys are 0 for numbers and empty strings for text. action
                // defaults to -1 so that a message without Action never matches the invite case.
                var meetingNo: Long = 0
                var meetingId = ""
                var action = -1
                var topic = ""
                var ids = ""
                var startTime = ""
                var meetingType = 0
                var sendTime = ""
                var userName = ""
                var headPath = ""
                if (jsonObject.containsKey("MeetingNo")) {
                    // getLongValue and getIntValue return primitives, so a key present with a null
                    // value yields 0.
                    meetingNo = jsonObject.getLongValue("MeetingNo")
                }
                if (jsonObject.containsKey("MeetingId")) {
                    // getString can return null for a key present with a null value; the elvis
                    // fallback keeps the field non-null.
                    meetingId = jsonObject.getString("MeetingId") ?: ""
                }
                if (jsonObject.containsKey("Action")) {
                    action = jsonObject.getIntValue("Action")
                }
                if (jsonObject.containsKey("Topic")) {
                    topic = jsonObject.getString("Topic") ?: ""
                }
                if (jsonObject.containsKey("Id")) {
                    ids = jsonObject.getString("Id") ?: ""
                }
                if (jsonObject.containsKey("StartTime")) {
                    startTime = jsonObject.getString("StartTime") ?: ""
                }
                if (jsonObject.containsKey("MeetingType")) {
                    meetingType = jsonObject.getIntValue("MeetingType")
                }
                if (jsonObject.containsKey("SendTime")) {
                    sendTime = jsonObject.getString("SendTime") ?: ""
                }
                if (jsonObject.containsKey("UserName")) {
                    userName = jsonObject.getString("UserName") ?: ""
                }
                if (jsonObject.containsKey("HeadPath")) {
                    headPath = jsonObject.getString("HeadPath") ?: ""
                }
                // Id is stored as ids. StartTime, SendTime, UserName and HeadPath are copied too,
                // but imMessageDeal reads only action, meetingNo, meetingId, topic and
                // meetingType.
                val inviteMeeting = InviteMeeting()
                inviteMeeting.action = action
                inviteMeeting.ids = ids
                inviteMeeting.meetingId = meetingId
                inviteMeeting.meetingNo = meetingNo
                inviteMeeting.meetingType = meetingType
                inviteMeeting.startTime = startTime
                inviteMeeting.topic = topic
                inviteMeeting.sendTime = sendTime
                inviteMeeting.userName = userName
                inviteMeeting.headPath = headPath
                return inviteMeeting
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


}
