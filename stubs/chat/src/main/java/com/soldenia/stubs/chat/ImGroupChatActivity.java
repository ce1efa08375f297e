/*
 * Stand-in for the chat module's group chat page (route /chat/friends/ImGroupChatActivity), which the app's
 * files don't hold. The meeting module opens it with PAGE_TYPE 4387 and MeetNum to share a meeting number with
 * contacts: it lists the signed-in doctor's chat groups (stand-in server) and sends the invitation as a message
 * to the group tapped, then closes. Other page types are not part of the stand-in.
 */
package com.soldenia.stubs.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.http.RetrofitHelpr;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.disposables.CompositeDisposable;

public class ImGroupChatActivity extends AppCompatActivity {
    /** PAGE_TYPE of "share a meeting number" (extra MeetNum). */
    public static final int PAGE_SHARE_MEETING = 4387;

    private final CompositeDisposable mCalls = new CompositeDisposable();
    private GroupList mGroups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pageType = getIntent().getIntExtra("PAGE_TYPE", 0);
        String meetNum = getIntent().getStringExtra("MeetNum");
        mGroups = new GroupList(this, "Share meeting " + (meetNum == null ? "" : meetNum), group -> send(group, meetNum));
        setContentView(mGroups.page);
        if (pageType != PAGE_SHARE_MEETING || TextUtils.isEmpty(meetNum)) {
            mGroups.status.setText("Nothing to share (page type " + pageType + ")");
            return;
        }
        mGroups.load(this);
    }

    private void send(ChatGroup group, String meetNum) {
        VertifyDataUtil login = VertifyDataUtil.getInstance(this);
        String text = "Meeting invitation: join meeting " + meetNum;
        ChatMessage message = new ChatMessage(group.groupId, login.hasLogin() ? login.getDoctorId() : null, text);
        mCalls.add(RetrofitHelpr.getInstance().getRetrofit().create(ChatApi.class).send(message)
                .compose(SchedulesSwitch.applySchedulers())
                .subscribe(body -> {
                    if (body.getCode() == 200) {
                        Toast.makeText(this, "Sent to " + group.groupName, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        mGroups.status.setText(body.getMsg());
                    }
                }, error -> mGroups.status.setText("Not sent: " + error.getMessage())));
    }

    @Override
    protected void onDestroy() {
        mGroups.release();
        mCalls.clear();
        super.onDestroy();
    }
}
