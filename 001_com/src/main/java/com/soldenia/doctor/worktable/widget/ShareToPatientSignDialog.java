/*
 * Bottom sheet that shares a signing link built from a base URL and an order id. The copy row puts
 * the link on the clipboard and reveals constraint_layout2. The other share row hands the same
 * link to the WeChatShare helper, and the cancel row dismisses.
 */
package com.soldenia.doctor.worktable.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soldenia.common.widget.BottomDialog;
import com.soldenia.doctor.worktable.R;
import com.soldenia.share.WeChatShare;

/**
 * 分享给患者签名
 */
public class ShareToPatientSignDialog extends BottomDialog {
    private static final String TAG = "ShareToPatientSignDialo";

    ImageView vCopyPath;
    ImageView vWeChat;
    TextView vCancle;
    ConstraintLayout constraint_layout2;
    /**
     * The link is mShareUrl with mOrderId appended as text, e.g. base "s/" and order 42 give
     * "s/42".
     */
    String mShareUrl;
    long mOrderId;

    public ShareToPatientSignDialog(@NonNull Context context, String shareUrl, long orderId) {
        super(context);
        this.mShareUrl = shareUrl;
        // Both fields are read only inside the click handlers, so they are set by the time any tap
        // runs.
        this.mOrderId = orderId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_dialog_share_patient_sign;
    }

    @Override
    protected void initView() {
        vCopyPath = mRootView.findViewById(R.id.vCopyPath);
        vWeChat = mRootView.findViewById(R.id.vWeChat);
        vCancle = mRootView.findViewById(R.id.vCancle);
        constraint_layout2 = mRootView.findViewById(R.id.constraint_layout2);
        vCopyPath.setOnClickListener(v -> {
            String url = mShareUrl + "" + mOrderId;
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText(url, url);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            // Shown after copying; nothing in this class hides it again.
            constraint_layout2.setVisibility(View.VISIBLE);
        });
        vWeChat.setOnClickListener(v -> shareWeChat());
        vCancle.setOnClickListener(v -> dismiss());
    }

    private void shareQQ() {

    }

    /**
     * 分享到微信的方式
     */
    private void shareWeChat() {
        WeChatShare weChatShare = new WeChatShare(mContext);
        weChatShare.shareWebUrl("佰医汇会诊知情同意书签名", "请您点击并完成签名", mShareUrl+""+mOrderId, 0);
    }


}
