/*
 * Stand-in for the China Mobile cloud-video meeting SDK (com.chinamobile.ysx), a vendor SDK that
 * no registry serves. It does no real audio/video and reaches no vendor server: result codes of the stand-in.
 */
package com.chinamobile.ysx;

/** Result codes the listeners get: 0 is success. */
public final class YSXError {
    public static final int SUCCESS = 0;
    public static final int INVALID_ARGUMENTS = 1;
    public static final int NOT_INITIALIZED = 2;
    public static final int NOT_LOGGED_IN = 3;

    private YSXError() {
    }
}
