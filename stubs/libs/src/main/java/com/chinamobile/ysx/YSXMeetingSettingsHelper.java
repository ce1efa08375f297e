/*
 * Stand-in for the China Mobile cloud-video meeting SDK (com.chinamobile.ysx), a vendor SDK that
 * no registry serves. It does no real audio/video and reaches no vendor server: only the members the project calls, and getters of what they set.
 */
package com.chinamobile.ysx;

/** SDK-wide settings applied to every meeting joined or started after they are set. */
public class YSXMeetingSettingsHelper {
    private boolean mAutoConnectVoIP;
    private boolean mMuteMicrophone;
    private boolean mTurnOffVideo;

    YSXMeetingSettingsHelper() {
    }

    public void setAutoConnectVoIPWhenJoinMeeting(boolean autoConnect) {
        mAutoConnectVoIP = autoConnect;
    }

    public boolean isAutoConnectVoIPWhenJoinMeeting() {
        return mAutoConnectVoIP;
    }

    public void setMuteMyMicrophoneWhenJoinMeeting(boolean mute) {
        mMuteMicrophone = mute;
    }

    public boolean isMuteMyMicrophoneWhenJoinMeeting() {
        return mMuteMicrophone;
    }

    public void setTurnOffMyVideoWhenJoinMeeting(boolean turnOff) {
        mTurnOffVideo = turnOff;
    }

    public boolean isTurnOffMyVideoWhenJoinMeeting() {
        return mTurnOffVideo;
    }
}
