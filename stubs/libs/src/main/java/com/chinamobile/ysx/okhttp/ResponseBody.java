/*
 * Stand-in for the OkHttp 3 copy repackaged inside the China Mobile meeting SDK
 * (com.chinamobile.ysx.okhttp), a vendor SDK that no registry serves. It does no audio/video; it
 * delegates to the real OkHttp 3 (com.squareup.okhttp3), which the build already has through
 * Retrofit. Only the members the project calls.
 */
package com.chinamobile.ysx.okhttp;

import java.io.IOException;

public class ResponseBody {
    private final okhttp3.ResponseBody mBody;

    ResponseBody(okhttp3.ResponseBody body) {
        mBody = body;
    }

    /** Reads the whole body as text and closes it. */
    public String string() throws IOException {
        return mBody.string();
    }
}
