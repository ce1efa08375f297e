/*
 * Stand-in for the OkHttp 3 copy repackaged inside the China Mobile meeting SDK
 * (com.chinamobile.ysx.okhttp), a vendor SDK that no registry serves. It does no audio/video; it
 * delegates to the real OkHttp 3 (com.squareup.okhttp3), which the build already has through
 * Retrofit. Only the members the project calls.
 */
package com.chinamobile.ysx.okhttp;

public class Request {
    final okhttp3.Request delegate;

    Request(okhttp3.Request delegate) {
        this.delegate = delegate;
    }

    public static class Builder {
        private final okhttp3.Request.Builder mBuilder = new okhttp3.Request.Builder();

        public Builder url(String url) {
            mBuilder.url(url);
            return this;
        }

        public Builder post(FormBody body) {
            mBuilder.post(body.delegate);
            return this;
        }

        public Request build() {
            return new Request(mBuilder.build());
        }
    }
}
