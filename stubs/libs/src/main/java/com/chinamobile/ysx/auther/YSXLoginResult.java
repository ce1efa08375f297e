/*
 * Stand-in for the China Mobile cloud-video meeting SDK (com.chinamobile.ysx), a vendor SDK that
 * no registry serves. It does no real audio/video and reaches no vendor server: only the members the project calls.
 */
package com.chinamobile.ysx.auther;

/** The outcome of a login: code is a YSXError code, 0 on success. */
public class YSXLoginResult {
    private final int mCode;

    public YSXLoginResult(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "YSXLoginResult{code=" + mCode + '}';
    }
}
