/*
 * Stand-in for the OkHttp 3 copy repackaged inside the China Mobile meeting SDK
 * (com.chinamobile.ysx.okhttp), a vendor SDK that no registry serves. It does no audio/video; it
 * delegates to the real OkHttp 3 (com.squareup.okhttp3), which the build already has through
 * Retrofit. Only the members the project calls.
 */
package com.chinamobile.ysx.okhttp;

import java.io.IOException;

public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
