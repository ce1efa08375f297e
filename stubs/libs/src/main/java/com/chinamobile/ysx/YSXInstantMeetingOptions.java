/*
 * Stand-in for the China Mobile cloud-video meeting SDK (com.chinamobile.ysx), a vendor SDK that
 * no registry serves. It does no real audio/video and reaches no vendor server: only the members the project calls.
 */
package com.chinamobile.ysx;

/** How the SDK's meeting screen opens for an instant meeting. */
public class YSXInstantMeetingOptions {
    public boolean no_driving_mode;
    public boolean no_disconnect_audio;
    public boolean no_video;
    public boolean no_titlebar;
    public boolean no_bottom_toolbar;
    public boolean no_share;
    public String custom_meeting_id;
}
