/*
 * Stand-in for the OkHttp 3 copy repackaged inside the China Mobile meeting SDK
 * (com.chinamobile.ysx.okhttp), a vendor SDK that no registry serves. It does no audio/video; it
 * delegates to the real OkHttp 3 (com.squareup.okhttp3), which the build already has through
 * Retrofit. Only the members the project calls.
 */
package com.chinamobile.ysx.okhttp;

/** A form-encoded request body (application/x-www-form-urlencoded). */
public class FormBody {
    final okhttp3.FormBody delegate;

    FormBody(okhttp3.FormBody delegate) {
        this.delegate = delegate;
    }

    public static class Builder {
        private final okhttp3.FormBody.Builder mBuilder = new okhttp3.FormBody.Builder();

        public Builder add(String name, String value) {
            mBuilder.add(name, value);
            return this;
        }

        public FormBody build() {
            return new FormBody(mBuilder.build());
        }
    }
}
