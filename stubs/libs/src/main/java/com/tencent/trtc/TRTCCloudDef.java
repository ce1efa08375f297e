/*
 * Stand-in for the Tencent TRTC device SDK (com.tencent.trtc), which can't be had for this host
 * (the served LiteAV artifact is native-only and a newer API). It does no real audio/video:
 * only the members the project calls.
 */
package com.tencent.trtc;

/** Parameters and constants of the room calls. */
public class TRTCCloudDef {
    /** Scene of a one-to-one or small-group video call. */
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    /** Remote picture scaled to fit inside the view (whole picture shown, borders left). */
    public static final int TRTC_VIDEO_RENDER_MODE_FIT = 1;

    /** What a room entry needs: the app, the room and the signed-in user. */
    public static class TRTCParams {
        public int sdkAppId;
        public int roomId;
        public String userId;
        public String userSig;
    }

    /** Cloud mixing of the room's streams into one, billed to appId/bizId. */
    public static class TRTCTranscodingConfig {
        public int appId;
        public int bizId;
    }
}
