package com.soldenia.common.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit instances: one builder and one Retrofit per base URL, each with the RxJava2
 * call adapter and one shared OkHttp client that runs the added interceptors, lowest order first.
 * The Applications set it up: getBuilder(url) to add a converter, createRetrofit(url) to build
 * (with plain Gson when no converter was added), addInterceptor(i, order) before or after that.
 * The newest createRetrofit is the default that BaseModel's APIs use.
 * <p>
 * The JVM system property {@value #API_BASE_PROPERTY} (a base URL such as
 * http://127.0.0.1:8080/), when set, replaces every base URL the Applications give, so the whole
 * app talks to that server; without it the base URLs stay as given.
 */
public class RetrofitHelpr {
    public static final String API_BASE_PROPERTY = "soldenia.api.base";

    private static final RetrofitHelpr sInstance = new RetrofitHelpr();

    private final Map<String, Retrofit.Builder> mBuilders = new LinkedHashMap<>();
    private final Map<String, Retrofit> mRetrofits = new LinkedHashMap<>();
    private final List<OrderedInterceptor> mInterceptors = new ArrayList<>();
    private OkHttpClient mClient;
    private String mDefaultUrl;
    private Retrofit mGsonRetrofit;

    private RetrofitHelpr() {
    }

    public static RetrofitHelpr getInstance() {
        return sInstance;
    }

    /** The builder for baseUrl (made on first use); what is added to it goes into createRetrofit(baseUrl). */
    public synchronized Retrofit.Builder getBuilder(String baseUrl) {
        Retrofit.Builder builder = mBuilders.get(baseUrl);
        if (builder == null) {
            builder = new Retrofit.Builder()
                    .baseUrl(effectiveUrl(baseUrl))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            mBuilders.put(baseUrl, builder);
        }
        return builder;
    }

    /** Builds the Retrofit of baseUrl from its builder and makes it the default. */
    public synchronized Retrofit createRetrofit(String baseUrl) {
        Retrofit.Builder builder = getBuilder(baseUrl);
        if (builder.converterFactories().isEmpty()) {
            builder.addConverterFactory(GsonConverterFactory.create());
        }
        Retrofit retrofit = builder.client(client()).build();
        mRetrofits.put(baseUrl, retrofit);
        mDefaultUrl = baseUrl;
        mGsonRetrofit = null;
        return retrofit;
    }

    /**
     * Adds an interceptor to every request, also of the Retrofits already created. Lower orders
     * run first (outermost); equal orders run in the order they were added.
     */
    public synchronized void addInterceptor(Interceptor interceptor, int order) {
        int at = 0;
        while (at < mInterceptors.size() && mInterceptors.get(at).order <= order) {
            at++;
        }
        mInterceptors.add(at, new OrderedInterceptor(interceptor, order));
        mClient = null;
        for (Map.Entry<String, Retrofit> entry : mRetrofits.entrySet()) {
            entry.setValue(mBuilders.get(entry.getKey()).client(client()).build());
        }
        mGsonRetrofit = null;
    }

    /** The default Retrofit: the newest createRetrofit, with the converter its builder was given. */
    public synchronized Retrofit getRetrofit() {
        if (mDefaultUrl == null) {
            String override = System.getProperty(API_BASE_PROPERTY);
            if (override == null || override.isEmpty()) {
                throw new IllegalStateException("RetrofitHelpr.createRetrofit(baseUrl) was not called");
            }
            createRetrofit(override);
        }
        return mRetrofits.get(mDefaultUrl);
    }

    /** A Retrofit on the default base URL with the plain Gson converter, whatever the builder was given. */
    public synchronized Retrofit getGsonRetrofit() {
        if (mGsonRetrofit == null) {
            Retrofit retrofit = getRetrofit();
            mGsonRetrofit = new Retrofit.Builder()
                    .baseUrl(retrofit.baseUrl())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client())
                    .build();
        }
        return mGsonRetrofit;
    }

    private OkHttpClient client() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            for (OrderedInterceptor ordered : mInterceptors) {
                builder.addInterceptor(ordered.interceptor);
            }
            mClient = builder.build();
        }
        return mClient;
    }

    private static String effectiveUrl(String baseUrl) {
        String override = System.getProperty(API_BASE_PROPERTY);
        String url = override == null || override.isEmpty() ? baseUrl : override;
        return url.endsWith("/") ? url : url + "/";
    }

    private static final class OrderedInterceptor {
        final Interceptor interceptor;
        final int order;

        OrderedInterceptor(Interceptor interceptor, int order) {
            this.interceptor = interceptor;
            this.order = order;
        }
    }
}
