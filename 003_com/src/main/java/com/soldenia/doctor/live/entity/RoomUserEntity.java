/*
 * Holds one room user's id, name, two on/off flags and live type.
 */
package com.soldenia.doctor.live.entity;

public class RoomUserEntity {

    public int userId;
    public String userName;
    public boolean isOpenCerame;
    public boolean isOpenMac;

    public int liveType;
}
