/*
 * Answers, for callers that reach it through its ARouter route, whether the activity that
 * AppManager reports as current is the live video consultation screen, ByLiveActivity.
 */
package com.soldenia.doctor.live.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.byh.service.AuthIsVideoPageService;
import com.soldenia.common.past.AppManager;
import com.soldenia.doctor.live.ByLiveActivity;

@Route(path = "/videocons/AuthIsVideoPageProvider")
public class AuthIsVideoPageProvider  implements AuthIsVideoPageService {
    @Override
    public boolean isConsVideoPage() {
        Activity activity = AppManager.getAppManager().currentActivity();
        // A null current activity also gives false, since instanceof is false for null.
        if(activity != null && activity instanceof ByLiveActivity){
            return true;
        }
        return false;
    }

    @Override
    public void init(Context context) {

    }
}
