package com.soldenia.common.byh.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.service.IConsuNoticeReceiverProvider;

/**
 * Registers, once per router set-up, the receiver of the consultation notices
 * (IConsuNoticeReceiverProvider), which moves the consultation state (4626/4627) to the order a
 * notice names and opens it. Without a notice provider in the program there is nothing to register.
 */
public class RegisterStateUtil {
    private static IConsuNoticeReceiverProvider sRegistered;

    private RegisterStateUtil() {
    }

    public static synchronized void register() {
        IConsuNoticeReceiverProvider provider = ARouter.getInstance().navigation(IConsuNoticeReceiverProvider.class);
        if (provider == null || provider == sRegistered) {
            return;
        }
        provider.registerNoticeReceiver();
        sRegistered = provider;
    }
}
