package com.soldenia.common.byh.entity;

/**
 * A user of the video-meeting service, looked up by phone number.
 */
public class MeetingUserEntity {
    private String ucId;

    public String getUcId() {
        return ucId;
    }
}
