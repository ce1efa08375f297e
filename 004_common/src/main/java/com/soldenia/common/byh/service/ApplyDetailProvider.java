package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider (/apply/detail/ApplyDetailProviderImpl) opening an application's detail.
 */
public interface ApplyDetailProvider extends IProvider {

    void reqApplyDetail(String orderViewId);
}
