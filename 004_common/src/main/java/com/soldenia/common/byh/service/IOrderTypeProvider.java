package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider (/ordercs/pro/OrderTypeProvider) of the kind of order being worked on; 4 is
 * the clinic (门诊) kind.
 */
public interface IOrderTypeProvider extends IProvider {

    int getOrderType();
}
