/*
 * Sets up the application at start: routing first, then the shared Retrofit client with its Gson
 * converter and two interceptors, then the Pretty and Utils helpers.
 */
package com.soldenia.doctor.mobile_video;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.soldenia.common.Pretty;
import com.soldenia.common.base.BaseApplication;
import com.soldenia.common.byh.BHGsonConvertFactory;
import com.soldenia.common.byh.HttpUrlIntercepter;
import com.soldenia.common.byh.inter.HeaderTokenCeptor;
import com.soldenia.common.http.RetrofitHelpr;

public class App extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Routing is initialized before everything else in this method, ahead of any navigation.
        ARouter.init(this);
        ARouter.openLog();                    // 打印日志
        ARouter.printStackTrace();            // 打印日志的时候打印线程堆栈
        // The Gson converter is attached to the builder for this base URL before createRetrofit is
        // called with the same URL.
        RetrofitHelpr.getInstance().getBuilder("https://api.example/").addConverterFactory(BHGsonConvertFactory.create(new Gson()));
        RetrofitHelpr.getInstance().createRetrofit("https://api.example/");
        RetrofitHelpr.getInstance().addInterceptor(new HttpUrlIntercepter(getApplicationContext()),49);
        RetrofitHelpr.getInstance().addInterceptor(new HeaderTokenCeptor(getApplicationContext()),50);
        initPretty();    // 初始化库默认参数
        Utils.init(this);   //初始化Utils

    }

    /**
     * Builds Pretty with this Application and default settings; the built object is not kept.
     */
    private void initPretty() {
        new Pretty.Builder()
                .init(this)
                .build();
    }
}
