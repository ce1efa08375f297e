/*
 * Stand-in for the China Mobile cloud-video meeting SDK (com.chinamobile.ysx), a vendor SDK that
 * no registry serves. It does no real audio/video and reaches no vendor server: only the members the project calls.
 */
package com.chinamobile.ysx.utils;

public class StringUtil {
    public static boolean isEmptyOrNull(String s) {
        return s == null || s.length() == 0;
    }
}
