package com.soldenia.common.base.mvp;

import com.soldenia.common.http.RetrofitHelpr;

/**
 * Base of the modules: builds the Retrofit proxies of their API interfaces. createFitApi goes
 * through the Application's Retrofit (RetrofitHelpr.createRetrofit, with the converter the
 * Application gave its builder); createApi2 through a Retrofit on the same base URL with the plain
 * Gson converter. Both share the interceptors and the base-URL setting of RetrofitHelpr.
 */
public class BaseModel {

    protected <T> T createApi2(Class<T> service) {
        return RetrofitHelpr.getInstance().getGsonRetrofit().create(service);
    }

    protected <T> T createFitApi(Class<T> service) {
        return RetrofitHelpr.getInstance().getRetrofit().create(service);
    }
}
