/*
 * Joins a meeting by room number. It looks up the room for the phone saved in SP and unwraps the
 * response with parse(). It then builds a MeetingEntity that carries the mic and camera choices
 * and passes it to joinMeeting. Success shows a toast, while errors are only printed.
 */
package com.soldenia.doctor.mobile_video.repository.impl

import com.blankj.utilcode.util.ToastUtils
import com.soldenia.doctor.mobile_video.entity.MeetingEntity
import com.soldenia.doctor.mobile_video.extend.parse
import com.soldenia.doctor.mobile_video.model.IMeetingModel
import com.soldenia.doctor.mobile_video.model.impl.MeetingModelImpl
import com.soldenia.doctor.mobile_video.repository.IDBRepository
import com.soldenia.doctor.mobile_video.repository.IMeetingRepository
import com.soldenia.doctor.mobile_video.utils.SP

class MeetingRepository : IMeetingRepository {
    var meetingModel: IMeetingModel = MeetingModelImpl()
    var dbRepository: IDBRepository = DBRepository()

    override fun startMeeting(
            meetingNumber: String,
            micable: Boolean,
            camerable: Boolean
    ) {
        // parse() filters out a failed lookup and toasts its message, so joinMeeting never runs
        // for it.
        meetingModel.getMineMeetingInfo(SP.getRoomEntity().phone, meetingNumber)
                .parse()
                .map {
                    MeetingEntity.parseRoomEntity(it).apply {
                        joinMeetingMic = micable
                        joinMeetingCamera = camerable
                    }
                }
                .doOnNext {

                }
                .flatMap {
                    meetingModel.joinMeeting(it)
                }
                .subscribe({
                    ToastUtils.showShort("加入房间成功")
                }, {
                    it.printStackTrace()
                })
    }
}
