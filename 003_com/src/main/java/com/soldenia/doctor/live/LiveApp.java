/*
 * Application class that, after the base setup, initialises ARouter and the blankj utility library
 * with itself.
 */
package com.soldenia.doctor.live;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.soldenia.common.base.BaseApplication;

public class LiveApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        Utils.init(this);
    }

}
