package com.soldenia.common.byh;

import android.content.Context;
import android.text.TextUtils;

import com.soldenia.common.R;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the native services' paths that the cloud gateway serves to their cloud paths, by the
 * router table R.array.commbyh_native_cloud_router_table (items "nativePrefix|cloudPrefix"; other items,
 * such as the page routes an app lists there, are skipped). A
 * request whose path starts with a native prefix goes out with that prefix replaced (the longest
 * matching prefix wins); any other request goes unchanged.
 */
public class HttpUrlIntercepter implements Interceptor {

    private final Map<String, String> mRoutes = new LinkedHashMap<>();

    public HttpUrlIntercepter(Context context) {
        String[] table = context.getResources().getStringArray(R.array.commbyh_native_cloud_router_table);
        for (String item : table) {
            int split = item.indexOf('|');
            if (split <= 0 || split == item.length() - 1) {
                continue; // a page route of the app's own table, not a path pair
            }
            mRoutes.put(item.substring(0, split).trim(), item.substring(split + 1).trim());
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        String from = null;
        for (String nativePrefix : mRoutes.keySet()) {
            if (path.startsWith(nativePrefix) && (from == null || nativePrefix.length() > from.length())) {
                from = nativePrefix;
            }
        }
        if (TextUtils.isEmpty(from)) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .encodedPath(mRoutes.get(from) + path.substring(from.length()))
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
