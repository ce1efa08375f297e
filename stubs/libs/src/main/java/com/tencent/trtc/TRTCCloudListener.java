/*
 * Stand-in for the Tencent TRTC device SDK (com.tencent.trtc), which can't be had for this host.
 * It does no real audio/video: only the members the project calls.
 */
package com.tencent.trtc;

import android.os.Bundle;

/** Room events, delivered on the main thread; each does nothing unless a subclass overrides it. */
public abstract class TRTCCloudListener {

    public TRTCCloudListener() {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    /** result > 0: milliseconds the entry took; result < 0: the entry failed with that code. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onUserEnter(String userId) {
    }

    public void onUserExit(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }
}
