package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider (/video/notify/room/SendVideoRoomNotifyProvider) inviting the other side into
 * the video room, in the name of the doctor who entered it.
 */
public interface SendNotifyService extends IProvider {

    void sendNotifyMsg(String name);
}
