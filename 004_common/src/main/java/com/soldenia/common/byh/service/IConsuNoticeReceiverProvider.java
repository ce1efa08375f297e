package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the consultation notices: registers their receiver and sends a notice of an
 * order (its type and id).
 */
public interface IConsuNoticeReceiverProvider extends IProvider {

    void registerNoticeReceiver();

    void sendNoticeReceiver(String orderType, String orderId);

    void unRegisterNoticeReceiver();
}
