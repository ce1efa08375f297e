package com.soldenia.doctor.live;

import com.blankj.utilcode.util.Utils;
import com.soldenia.common.base.BaseApplication;

public class LiveApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initializes the utility library with this application after base setup.
        Utils.init(this);
    }

}
