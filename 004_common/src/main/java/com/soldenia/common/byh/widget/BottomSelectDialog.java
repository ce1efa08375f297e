package com.soldenia.common.byh.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soldenia.common.R;
import com.soldenia.common.widget.BottomDialog;

import java.util.List;

/**
 * A bottom dialog of two options and cancel.
 * <ul>
 * <li>mode 2, consultation type: 视频问诊 (1), 图文问诊 (2), 取消 (3) go to the OptionsOnClickListener as
 * (id, position), both the same number; the dialog stays up, the listener dismisses it when done.</li>
 * <li>mode 3, pictures: 拍照 takes a photo, 从相册选择 picks pictures; the dialog closes and the
 * picked files' paths go to the ImageSelectListener. 取消 closes it.</li>
 * </ul>
 */
public class BottomSelectDialog extends BottomDialog {
    public static final int MODE_OPTIONS = 2;
    public static final int MODE_IMAGE = 3;

    private final int mMode;
    private OptionsOnClickListener mListener;
    private ImageSelectListener mImageSelectListener;

    public interface ImageSelectListener {
        void onImageList(List<String> images);
    }

    public interface OptionsOnClickListener {
        void onOptionSelected(int id, int position);
    }

    public BottomSelectDialog(@NonNull Context context, int mode) {
        super(context);
        mMode = mode;
        TextView option1 = findViewById(mRootView, R.id.vOption1);
        TextView option2 = findViewById(mRootView, R.id.vOption2);
        if (mode == MODE_IMAGE) {
            option1.setText(R.string.common_take_photo);
            option2.setText(R.string.common_pick_album);
        } else {
            option1.setText(R.string.common_select_video);
            option2.setText(R.string.common_select_graphic);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_bottom_options;
    }

    @Override
    protected void initView() {
        findViewById(mRootView, R.id.vOption1).setOnClickListener(v -> choose(1));
        findViewById(mRootView, R.id.vOption2).setOnClickListener(v -> choose(2));
        findViewById(mRootView, R.id.vOptionCancel).setOnClickListener(v -> choose(3));
    }

    private void choose(int id) {
        if (mMode == MODE_IMAGE) {
            dismiss();
            if (id != 3) {
                ImagePickFragment.pick(mContext, id == 1, paths -> {
                    if (mImageSelectListener != null) {
                        mImageSelectListener.onImageList(paths);
                    }
                });
            }
        } else if (mListener != null) {
            mListener.onOptionSelected(id, id);
        } else {
            dismiss();
        }
    }

    public BottomSelectDialog setImageSelectListener(ImageSelectListener listener) {
        mImageSelectListener = listener;
        return this;
    }

    public BottomSelectDialog setListener(OptionsOnClickListener listener) {
        mListener = listener;
        return this;
    }
}
