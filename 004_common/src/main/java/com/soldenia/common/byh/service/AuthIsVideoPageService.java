package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider telling whether the page in front is the video consultation.
 */
public interface AuthIsVideoPageService extends IProvider {

    boolean isConsVideoPage();
}
