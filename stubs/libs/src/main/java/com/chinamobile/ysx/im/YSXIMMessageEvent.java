/*
 * Stand-in for the China Mobile cloud-video meeting SDK (com.chinamobile.ysx), a vendor SDK that
 * no registry serves. It does no real audio/video and reaches no vendor server: only the members the project calls.
 */
package com.chinamobile.ysx.im;

/** Hears the text messages the vendor's IM pushes to the logged-in user, on the main thread. */
public interface YSXIMMessageEvent {
    void onTextMessage(String content);
}
