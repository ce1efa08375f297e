/*
 * Stand-in for the OkHttp 3 copy repackaged inside the China Mobile meeting SDK
 * (com.chinamobile.ysx.okhttp), a vendor SDK that no registry serves. It does no audio/video; it
 * delegates to the real OkHttp 3 (com.squareup.okhttp3), which the build already has through
 * Retrofit. Only the members the project calls.
 */
package com.chinamobile.ysx.okhttp;

import java.io.IOException;

/** One request, run once. */
public class Call {
    private final okhttp3.Call mCall;

    Call(okhttp3.Call call) {
        mCall = call;
    }

    /** Runs the request on a background thread; the callback hears the response or the failure there. */
    public void enqueue(Callback callback) {
        mCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                callback.onResponse(Call.this, new Response(response));
            }
        });
    }
}
