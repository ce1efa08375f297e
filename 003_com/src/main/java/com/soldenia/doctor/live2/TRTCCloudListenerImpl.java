/*
 * Forwards Tencent TRTC room events to a ByLiveActivity. Video availability, entering and leaving
 * the room, and remote users joining or leaving each go to the matching activity method. Errors
 * only show a short toast with the code and message.
 */
package com.soldenia.doctor.live2;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.doctor.live.ByLiveActivity;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;

public class TRTCCloudListenerImpl extends TRTCCloudListener {
    /**
     * Held weakly so this listener does not keep the activity from being collected.
     */
    private WeakReference<ByLiveActivity>mContext;

    public TRTCCloudListenerImpl(ByLiveActivity activity) {
        super();
        mContext = new WeakReference<>(activity);
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        super.onError(errCode, errMsg, extraInfo);
        ToastUtils.showShort("视频模块错误"+ errCode + "msg = "+ errMsg);
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        mContext.get().onUserVideoAvailable(userId, available);
    }

    @Override
    public void onEnterRoom(long result) {
        super.onEnterRoom(result);
        // The result value is not passed on, because the activity's onEnterRoom takes no
        // arguments.
        mContext.get().onEnterRoom();
    }

    @Override
    public void onExitRoom(int reason) {
        super.onExitRoom(reason);
        mContext.get().onExitRoom();
    }

    @Override
    public void onUserEnter(String userId) {
        super.onUserEnter(userId);
        mContext.get().onUserEnter(userId);
    }

    @Override
    public void onUserExit(String userId, int reason) {
        super.onUserExit(userId,reason);
        mContext.get().onUserExit( userId, reason);
    }
}
