package com.soldenia.doctor.libdata;

/**
 * Build settings of the libdata part. isMeeting marks a meetings-only build; this build is the
 * full doctor app, so the work table offers the remote-meeting entry itself.
 */
public final class BuildConfig {
    public static final boolean isMeeting = false;

    private BuildConfig() {
    }
}
