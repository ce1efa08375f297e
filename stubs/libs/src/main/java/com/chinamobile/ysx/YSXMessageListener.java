/*
 * Stand-in for the China Mobile cloud-video meeting SDK (com.chinamobile.ysx), a vendor SDK that
 * no registry serves. It does no real audio/video and reaches no vendor server: only the members the project calls.
 */
package com.chinamobile.ysx;

/** Hears the result of a meeting start or join (code: YSXError.*), on the main thread. */
public interface YSXMessageListener {
    void onResult(int code, String msg);
}
