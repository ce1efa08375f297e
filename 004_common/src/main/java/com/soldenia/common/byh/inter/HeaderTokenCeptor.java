package com.soldenia.common.byh.inter;

import android.content.Context;
import android.text.TextUtils;

import com.soldenia.common.byh.util.VertifyDataUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in doctor's token (from the stored login) to every request as the "token"
 * header. Without a login, or when the request already carries one, the request goes unchanged.
 */
public class HeaderTokenCeptor implements Interceptor {
    public static final String HEADER_TOKEN = "token";

    private final Context mContext;

    public HeaderTokenCeptor(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = VertifyDataUtil.getInstance(mContext).getToken();
        if (TextUtils.isEmpty(token) || request.header(HEADER_TOKEN) != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header(HEADER_TOKEN, token).build());
    }
}
