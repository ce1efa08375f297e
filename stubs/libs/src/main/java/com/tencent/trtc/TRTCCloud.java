/*
 * Stand-in for the Tencent TRTC device SDK (com.tencent.trtc), which can't be had for this host
 * (the served LiteAV artifact is native-only and a newer API). It does no real audio/video: it keeps
 * the room's state and reports room events to the listener on the main thread, as a room would.
 * Only the members the project calls, plus the getters and remote-party hooks marked below.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class TRTCCloud {
    /** onEnterRoom/onError code of an entry whose params can't sign in to a room. */
    private static final int ERR_ENTER_ROOM_PARAM = -1;
    /** onExitRoom reason of an exit the app asked for. */
    private static final int EXIT_REASON_BY_APP = 0;

    private static TRTCCloud sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener mListener;

    private TRTCCloudDef.TRTCParams mRoomParams; // the room entered or being entered, null outside one
    private int mScene;
    private boolean mEntered;
    private final Set<String> mRemoteUsers = new LinkedHashSet<>();
    private final Map<String, TXCloudVideoView> mRemoteViews = new HashMap<>();
    private final Map<String, Integer> mRemoteFillModes = new HashMap<>();
    private TRTCCloudDef.TRTCTranscodingConfig mMixConfig;
    private TXCloudVideoView mLocalView;
    private boolean mFrontCamera = true;
    private boolean mLocalAudio;
    private int mAudioRoute;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    /** Drops the shared instance; events still queued for its listener are not delivered. */
    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.mMainHandler.removeCallbacksAndMessages(null);
            sInstance.mListener = null;
            sInstance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    /** Enters the room; the listener hears onEnterRoom (elapsed ms, or a negative code) on the main thread. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        if (params == null || params.roomId <= 0 || TextUtils.isEmpty(params.userId)
                || TextUtils.isEmpty(params.userSig)) {
            mRoomParams = null;
            mEntered = false;
            post(() -> {
                TRTCCloudListener listener = mListener;
                if (listener != null) {
                    listener.onError(ERR_ENTER_ROOM_PARAM, "enterRoom: roomId, userId and userSig are required", null);
                    listener.onEnterRoom(ERR_ENTER_ROOM_PARAM);
                }
            });
            return;
        }
        final TRTCCloudDef.TRTCParams room = params;
        mRoomParams = room;
        mScene = scene;
        mEntered = false;
        mRemoteUsers.clear();
        post(() -> {
            if (mRoomParams != room) {
                return; // left (or switched) before the entry completed
            }
            mEntered = true;
            TRTCCloudListener listener = mListener;
            if (listener != null) {
                listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            }
        });
    }

    /** Leaves the room, stopping local capture and remote views; the listener hears onExitRoom. */
    public void exitRoom() {
        if (mRoomParams == null) {
            return;
        }
        mRoomParams = null;
        mEntered = false;
        mRemoteUsers.clear();
        mRemoteViews.clear();
        mRemoteFillModes.clear();
        mMixConfig = null;
        mLocalView = null;
        mLocalAudio = false;
        post(() -> {
            TRTCCloudListener listener = mListener;
            if (listener != null) {
                listener.onExitRoom(EXIT_REASON_BY_APP);
            }
        });
    }

    /** Picks the audio output (speaker or earpiece) by its route number. */
    public void setAudioRoute(int route) {
        mAudioRoute = route;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        mFrontCamera = frontCamera;
        mLocalView = view;
    }

    public void stopLocalPreview() {
        mLocalView = null;
    }

    public void startLocalAudio() {
        mLocalAudio = true;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    /** Shows the remote user's stream in view (it replaces the view that user had). */
    public void startRemoteView(String userId, TXCloudVideoView view) {
        mRemoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        mRemoteViews.remove(userId);
    }

    public void setRemoteViewFillMode(String userId, int mode) {
        mRemoteFillModes.put(userId, mode);
    }

    /** Sets the cloud mix of the room's streams; null stops it. */
    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
        mMixConfig = config;
    }

    // ---- State, for a host or test to see what the room is doing (not SDK members) ----

    /** True once onEnterRoom has reported the entry, until exitRoom. */
    public boolean isInRoom() {
        return mEntered;
    }

    public TRTCCloudDef.TRTCParams getRoomParams() {
        return mRoomParams;
    }

    public int getScene() {
        return mScene;
    }

    public TXCloudVideoView getLocalPreviewView() {
        return mLocalView;
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public boolean isLocalAudioStarted() {
        return mLocalAudio;
    }

    public int getAudioRoute() {
        return mAudioRoute;
    }

    public TXCloudVideoView getRemoteView(String userId) {
        return mRemoteViews.get(userId);
    }

    public Integer getRemoteViewFillMode(String userId) {
        return mRemoteFillModes.get(userId);
    }

    public TRTCCloudDef.TRTCTranscodingConfig getMixTranscodingConfig() {
        return mMixConfig;
    }

    // ---- Remote-party hooks (not SDK members): what the other side of the call does. Nothing in
    // ---- the stand-in calls them by itself; a host or test does, once the room is entered.

    public void remoteUserEnter(String userId) {
        requireInRoom();
        mRemoteUsers.add(userId);
        post(() -> {
            TRTCCloudListener listener = mListener;
            if (listener != null) {
                listener.onUserEnter(userId);
            }
        });
    }

    public void remoteUserVideoAvailable(String userId, boolean available) {
        requireInRoom();
        if (!mRemoteUsers.contains(userId)) {
            throw new IllegalStateException(userId + " is not in the room");
        }
        post(() -> {
            TRTCCloudListener listener = mListener;
            if (listener != null) {
                listener.onUserVideoAvailable(userId, available);
            }
        });
    }

    public void remoteUserExit(String userId, int reason) {
        requireInRoom();
        if (!mRemoteUsers.remove(userId)) {
            throw new IllegalStateException(userId + " is not in the room");
        }
        post(() -> {
            TRTCCloudListener listener = mListener;
            if (listener != null) {
                listener.onUserExit(userId, reason);
            }
        });
    }

    private void requireInRoom() {
        if (!mEntered) {
            throw new IllegalStateException("not in a room");
        }
    }

    private void post(Runnable event) {
        mMainHandler.post(event);
    }
}
