package com.soldenia.common.byh.event;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Decides a click by the account verification status: 5 (verified) runs the click's action;
 * any other status keeps it from running and tells the doctor why (1, 2 not verified; 3, 9
 * under review; 4 rejected).
 */
public class ClickItemStatusManager {

    public static final int STATUS_VERIFIED = 5;

    private final VerClickItemDispatch mDispatch;

    public ClickItemStatusManager(VerClickItemDispatch dispatch) {
        mDispatch = dispatch;
    }

    void onStatus(int status) {
        if (status == STATUS_VERIFIED) {
            mDispatch.onStatusOk();
        } else {
            ToastUtils.showShort(messageOf(status));
        }
    }

    /** Why a click is refused at this status. */
    static String messageOf(int status) {
        switch (status) {
            case 3:
            case 9:
                return "您的认证正在审核中，请耐心等待";
            case 4:
                return "您的认证未通过，请重新提交认证资料";
            default:
                return "您还未完成认证，请先完成认证";
        }
    }
}
