/*
 * Stand-in for the China Mobile cloud-video meeting SDK (com.chinamobile.ysx), a vendor SDK that
 * no registry serves. It does no real audio/video and reaches no vendor server: only the members the project calls.
 */
package com.chinamobile.ysx.im;

/** A meeting invitation read from an IM message. */
public class InviteMeeting {
    public int action;
    public int meetingType;
    public long meetingNo;
    public String ids;
    public String meetingId;
    public String startTime;
    public String topic;
    public String sendTime;
    public String userName;
    public String headPath;

    @Override
    public String toString() {
        return "InviteMeeting{action=" + action + ", meetingType=" + meetingType + ", meetingNo=" + meetingNo
                + ", ids='" + ids + "', meetingId='" + meetingId + "', startTime='" + startTime + "', topic='" + topic
                + "', sendTime='" + sendTime + "', userName='" + userName + "', headPath='" + headPath + "'}";
    }
}
