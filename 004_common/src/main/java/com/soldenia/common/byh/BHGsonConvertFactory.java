/*
 * A Retrofit converter factory that passes both request and response conversion to one
 * GsonConverterFactory, built once from the given Gson, and adds no behaviour of its own.
 */
package com.soldenia.common.byh;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The converter of the BH services' Retrofit: request bodies and answers as JSON through the
 * Gson it is given (Retrofit's Gson converter).
 */
public class BHGsonConvertFactory extends Converter.Factory {

    private final GsonConverterFactory mGsonFactory;

    private BHGsonConvertFactory(Gson gson) {
        mGsonFactory = GsonConverterFactory.create(gson);
    }

    /**
     * Rejects a null Gson here with a NullPointerException, so the fault shows when the Retrofit
     * is set up rather than on the first call.
     */
    public static BHGsonConvertFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new BHGsonConvertFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns whatever the Gson factory gives for this type, so answers parse exactly as the
        // plain Gson converter would.
        return mGsonFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return mGsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
