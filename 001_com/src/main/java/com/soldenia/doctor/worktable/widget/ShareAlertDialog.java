/*
 * Bottom sheet with three share rows and a cancel row; each share row forwards to one
 * ClickShareCallBack method, and cancel dismisses. Share taps leave the dialog open, so closing it
 * after a share is left to the callback or the caller.
 */
package com.soldenia.doctor.worktable.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.soldenia.common.widget.BottomDialog;
import com.soldenia.doctor.worktable.R;

public class ShareAlertDialog extends BottomDialog {

    /**
     * Optional; with no callback set, the share rows do nothing.
     */
    private ClickShareCallBack mOnClickListener;

    public void setOnShareClickListener(ClickShareCallBack onClickListener) {
        mOnClickListener = onClickListener;
    }

    public ShareAlertDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Passes themeResId through to the base dialog so callers can choose a theme.
     */
    public ShareAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.worktab_by_dialog_business_card_share;
    }

    @Override
    protected void initView() {
        findViewById(mRootView, R.id.share_byh_layout).setOnClickListener(v -> {
            if (mOnClickListener != null)
                mOnClickListener.shareToByh();
        });

        findViewById(mRootView, R.id.share_wx_friends_layout).setOnClickListener(v -> {
            if (mOnClickListener != null)
                mOnClickListener.shareToWx();
        });

        findViewById(mRootView, R.id.share_circle_friends_layout).setOnClickListener(v -> {
            if (mOnClickListener != null)
                mOnClickListener.shareToWxFriends();
        });

        findViewById(mRootView, R.id.cancel_layout).setOnClickListener(v -> {
            dismiss();
        });
    }


    /**
     * Callers implement all three methods, and initView ties each one to a single row.
     */
    public interface ClickShareCallBack {
        /**
         * 分享到本平台
         */
        void shareToByh();

        /**
         * 分享到微信好友
         */
        void shareToWx();


        /**
         * 分享到朋友圈
         */
        void shareToWxFriends();

    }
}
