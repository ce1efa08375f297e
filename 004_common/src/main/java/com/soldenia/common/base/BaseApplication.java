package com.soldenia.common.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The Application of every start of the program (work table, live, meetings): sets up the
 * utilities the common library itself uses (toasts, the application context of the presenters)
 * before the subclass sets up its own parts.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
