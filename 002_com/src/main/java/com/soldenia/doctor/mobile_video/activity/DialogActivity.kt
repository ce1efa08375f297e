/*
 * Shows a meeting-invitation dialog that cannot be dismissed by touch or back, for a MeetingEntity
 * passed in the intent. Choosing join calls MeetingModelImpl.joinMeeting and closes the activity
 * once that emits, while cancel or back closes it at once.
 */
package com.soldenia.doctor.mobile_video.activity

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldenia.common.rx.SampleObserver
import com.soldenia.doctor.mobile_video.entity.MeetingEntity
import com.soldenia.doctor.mobile_video.model.impl.MeetingModelImpl

@Route(path = "/meeting/invite/message")
class DialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The INVITE_MESSAGE_ENTITY extra must be present and be a MeetingEntity, or the cast
        // throws.
        val data = intent.getSerializableExtra("INVITE_MESSAGE_ENTITY") as MeetingEntity
        // The dialog is posted 50 ms later on this thread's looper, so it is created after
        // onCreate has returned.
        Handler().postDelayed({
            offLineShow(data)
        }, 50)
    }

    private fun offLineShow(meetingEntity: MeetingEntity) {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setPositiveButton("立即加入") { dialog: DialogInterface?, which: Int ->
                MeetingModelImpl().joinMeeting(meetingEntity)
                    .subscribe(object : SampleObserver<Int>() {
                        // Finish runs only when a value is emitted. With no emission, the activity
                        // stays open.
                        override fun onNext(t: Int) {
                            finish()
                        }
                    })
            }.setMessage("您收到一条会议邀请")
            .setNegativeButton("取消") { dialog: DialogInterface?, which: Int -> finish() }
            .create().show()
    }
    override fun onBackPressed() {
        finish()
    }
}
