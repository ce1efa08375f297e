/*
 * Stand-in for the OkHttp 3 copy repackaged inside the China Mobile meeting SDK
 * (com.chinamobile.ysx.okhttp), a vendor SDK that no registry serves. It does no audio/video; it
 * delegates to the real OkHttp 3 (com.squareup.okhttp3), which the build already has through
 * Retrofit. Only the members the project calls.
 */
package com.chinamobile.ysx.okhttp;

public class Response {
    private final okhttp3.Response mResponse;

    Response(okhttp3.Response response) {
        mResponse = response;
    }

    /** The body, or null for a response that has none. */
    public ResponseBody body() {
        okhttp3.ResponseBody body = mResponse.body();
        return body == null ? null : new ResponseBody(body);
    }
}
