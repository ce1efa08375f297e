package com.soldenia.common.byh.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.soldenia.common.byh.entity.MeetingRoomEntity;

import io.reactivex.Observable;

/**
 * ARouter provider (/meeting_service/meeting_service) of the video meetings: set up with the
 * doctor's meeting room, then starting, joining and inviting to meetings.
 */
public interface IMeetingService extends IProvider {

    void init(Context context, MeetingRoomEntity entity);

    Observable<State> startMeeting(String phone, String presenterAvatar, String presenterName);

    boolean meetingIsInit();

    Observable<State> joinMeeting(String phone, String meetingNumber);

    Observable<State> invitationJoinMeeting(String phone, String invitePhone);

    /** The outcome of a meeting call. */
    enum State {
        Success,
        Error
    }
}
