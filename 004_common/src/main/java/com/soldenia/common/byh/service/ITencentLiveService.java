package com.soldenia.common.byh.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider that sets up the live video SDK for the application.
 */
public interface ITencentLiveService extends IProvider {

    void initTencentLive(Application application);
}
