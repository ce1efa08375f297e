/*
 * Callbacks a room presenter uses to report entering, quitting and losing a room, member status
 * changes, and which user's video to render at which index.
 */
package com.soldenia.doctor.live.view;

import com.soldenia.doctor.live.entity.RoomUserEntity;

import java.util.ArrayList;

public interface IRoomView {
    void onEnterRoom();
    void onEnterRoomFailed(String msg,int code,String reason);
    void onQuitRoomSuccess();
    void onQuitRoomFailed(String msg,int code,String reason);
    void onRoomDisconnect(String msg,int code,String reason);
    void onMemberStatusUpdate(ArrayList<RoomUserEntity> list);
    void renderVideoView(boolean isLocal, String userId, int index, boolean enableVideo);
}
