/*
 * Stand-in for the OkHttp 3 copy repackaged inside the China Mobile meeting SDK
 * (com.chinamobile.ysx.okhttp), a vendor SDK that no registry serves. It does no audio/video; it
 * delegates to the real OkHttp 3 (com.squareup.okhttp3), which the build already has through
 * Retrofit. Only the members the project calls.
 */
package com.chinamobile.ysx.okhttp;

public class OkHttpClient {
    // one real client (thread pools, connection pool) behind every instance
    private static okhttp3.OkHttpClient sClient;

    private final okhttp3.OkHttpClient mClient;

    public OkHttpClient() {
        synchronized (OkHttpClient.class) {
            if (sClient == null) {
                sClient = new okhttp3.OkHttpClient();
            }
            mClient = sClient;
        }
    }

    public Call newCall(Request request) {
        return new Call(mClient.newCall(request.delegate));
    }
}
