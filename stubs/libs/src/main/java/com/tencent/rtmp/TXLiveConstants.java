/*
 * Stand-in for the Tencent LiteAV device SDK (com.tencent.rtmp), which can't be had for this host.
 * It does no real audio/video: only the members the project calls.
 */
package com.tencent.rtmp;

public class TXLiveConstants {
    /** The picture fills the whole view; what overflows is cut off. */
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
}
