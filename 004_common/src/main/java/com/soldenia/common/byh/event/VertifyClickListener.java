package com.soldenia.common.byh.event;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.util.VertifyDataUtil;

/**
 * A click that needs a signed-in doctor: with a stored login it runs onClickOk; without one it
 * opens the sign-in page (/verification/LoginActivity), for a result with the request code when
 * one was given and the view sits in an activity.
 */
public abstract class VertifyClickListener implements View.OnClickListener {
    public static final String LOGIN_PATH = "/verification/LoginActivity";
    private static final int NO_REQUEST_CODE = -1;

    private final int mRequestCode;

    public VertifyClickListener() {
        this(NO_REQUEST_CODE);
    }

    public VertifyClickListener(int requestCode) {
        mRequestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        if (VertifyDataUtil.getInstance(v.getContext()).hasLogin()) {
            onClickOk(v);
            return;
        }
        Activity activity = activityOf(v.getContext());
        if (mRequestCode != NO_REQUEST_CODE && activity != null) {
            ARouter.getInstance().build(LOGIN_PATH).navigation(activity, mRequestCode);
        } else {
            ARouter.getInstance().build(LOGIN_PATH).navigation(v.getContext());
        }
    }

    protected abstract void onClickOk(View v);

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
