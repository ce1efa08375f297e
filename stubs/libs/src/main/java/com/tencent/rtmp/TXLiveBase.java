/*
 * Stand-in for the Tencent LiteAV device SDK (com.tencent.rtmp), which can't be had for this host.
 * It does no real audio/video and loads no native library: only the members the project calls.
 */
package com.tencent.rtmp;

public class TXLiveBase {
    private static String sLibraryPath;

    /** Names the folder the SDK's native libraries are loaded from (there are none to load here). */
    public static void setLibraryPath(String path) {
        sLibraryPath = path;
    }

    public static String getLibraryPath() {
        return sLibraryPath;
    }
}
