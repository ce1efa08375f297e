/*
 * Stand-in for the China Mobile cloud-video meeting SDK (com.chinamobile.ysx), a vendor SDK that
 * no registry serves. It does no real audio/video, opens no meeting screen and reaches no vendor
 * server: it checks the session and arguments, keeps the meeting's state (in meeting, meeting
 * number) and reports the result on the main thread. Only the members the project calls, plus getters.
 */
package com.chinamobile.ysx;

import android.content.Context;
import android.text.TextUtils;

import java.util.Random;

/** Starts and joins meetings for the logged-in user (YSXSdk.getMeetingService()). */
public class YSXMeetingService {
    private final YSXSdk mSdk;
    private final Random mRandom = new Random();
    private volatile boolean mInMeeting;
    private volatile String mMeetingNumber;
    private volatile String mMeetingId;
    private volatile String mTopic;
    private volatile String mAttendeeIds;

    YSXMeetingService(YSXSdk sdk) {
        mSdk = sdk;
    }

    /** Starts a meeting now under a new 9-digit meeting number and invites attendeeIds (comma-separated). */
    public void startInstantMeeting(Context context, String topic, String attendeeIds,
                                    YSXInstantMeetingOptions options, YSXMessageListener listener) {
        YSXSdk.onMain(() -> {
            int code = context == null ? YSXError.INVALID_ARGUMENTS : mSdk.checkSession();
            if (code != YSXError.SUCCESS) {
                listener.onResult(code, "meeting not started");
                return;
            }
            String number = String.valueOf(100000000 + mRandom.nextInt(900000000));
            mMeetingNumber = number;
            mMeetingId = null;
            mTopic = topic;
            mAttendeeIds = attendeeIds;
            mInMeeting = true;
            listener.onResult(YSXError.SUCCESS, "meeting " + number + " started");
        });
    }

    /** Joins the meeting params.meetingNo (meetingNo when that is empty). */
    public void joinMeetingWithParams(Context context, String meetingId, String meetingNo, int meetingType,
                                      YSXJoinMeetingParams params, YSXJoinMeetingOptions options,
                                      YSXMessageListener listener) {
        String number = params != null && !TextUtils.isEmpty(params.meetingNo) ? params.meetingNo : meetingNo;
        YSXSdk.onMain(() -> {
            int code = context == null || TextUtils.isEmpty(number) ? YSXError.INVALID_ARGUMENTS : mSdk.checkSession();
            if (code != YSXError.SUCCESS) {
                listener.onResult(code, "meeting not joined");
                return;
            }
            mMeetingNumber = number;
            mMeetingId = meetingId;
            mTopic = options != null ? options.custom_meeting_id : null;
            mAttendeeIds = null;
            mInMeeting = true;
            listener.onResult(YSXError.SUCCESS, "meeting " + number + " joined");
        });
    }

    // ---- State for a host or test (not SDK members) ----

    public boolean isInMeeting() {
        return mInMeeting;
    }

    public String getMeetingNumber() {
        return mMeetingNumber;
    }

    public String getMeetingId() {
        return mMeetingId;
    }

    public String getTopic() {
        return mTopic;
    }

    public String getAttendeeIds() {
        return mAttendeeIds;
    }
}
