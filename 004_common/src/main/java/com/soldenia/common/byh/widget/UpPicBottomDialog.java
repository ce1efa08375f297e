package com.soldenia.common.byh.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soldenia.common.R;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.widget.BottomDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * A bottom dialog to upload a picture for one view of a page: 拍照 or 从相册选择, then the picked
 * files are posted on EventBus as ByhCommEvent.UploadImg with the view's id, so the page knows
 * which slot they are for. 取消 closes it.
 */
public class UpPicBottomDialog extends BottomDialog {
    private final int mViewResId;

    public UpPicBottomDialog(@NonNull Context context, int viewResId) {
        super(context);
        mViewResId = viewResId;
        ((TextView) findViewById(mRootView, R.id.vOption1)).setText(R.string.common_take_photo);
        ((TextView) findViewById(mRootView, R.id.vOption2)).setText(R.string.common_pick_album);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_bottom_options;
    }

    @Override
    protected void initView() {
        findViewById(mRootView, R.id.vOption1).setOnClickListener(v -> pick(true));
        findViewById(mRootView, R.id.vOption2).setOnClickListener(v -> pick(false));
        findViewById(mRootView, R.id.vOptionCancel).setOnClickListener(v -> dismiss());
    }

    private void pick(boolean camera) {
        dismiss();
        ImagePickFragment.pick(mContext, camera,
                paths -> EventBus.getDefault().post(new ByhCommEvent.UploadImg(mViewResId, paths)));
    }
}
