package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntity;

/**
 * ARouter provider (/consuchat/receiver/ConsuChatReceiverProvider) handing an order to its
 * consultation chat: a page registers the receiver while it shows, and sends it the orders to chat
 * about.
 */
public interface IConsChatReceProvider extends IProvider {

    void registerConsuChatReceiver();

    void unRegisterConsuChatReceiver();

    void sendConsuChatReceiver(OrderItemEntity orderItemEntity);

    void sendConsuChatReceiver(OrderDetailEntity orderDetailEntity);
}
