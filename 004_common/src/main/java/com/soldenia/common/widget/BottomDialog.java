package com.soldenia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * A dialog that sits at the bottom of the screen, full width. The constructor inflates
 * getLayoutId() into mRootView, sets it as the content and calls initView(), so subclasses can
 * bind views right after super(...).
 */
public abstract class BottomDialog extends Dialog {
    protected View mRootView;
    protected Context mContext;

    public BottomDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(mRootView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }
}
