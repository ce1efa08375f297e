/*
 * Stand-in for the China Mobile cloud-video meeting SDK (com.chinamobile.ysx), a vendor SDK that
 * no registry serves. It does no real audio/video and reaches no vendor server: only the members the project calls.
 */
package com.chinamobile.ysx.auther;

/** Hears the outcome of a login, on the main thread. */
public interface YSXLoginResultListener {
    void onLoginResult(YSXLoginResult result);
}
