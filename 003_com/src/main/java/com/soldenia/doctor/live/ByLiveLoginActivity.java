/*
 * Activity that receives a LiveInfoEntity through ARouter routing and finishes itself when close
 * is called, and its layout is by_live_activity_login.
 */
package com.soldenia.doctor.live;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.byh.entity.LiveInfoEntity;
import com.soldenia.doctor.live.view.ILoginView;

@Route(path = "/live/liveLogin")
public class ByLiveLoginActivity extends BaseActivity implements ILoginView {

    /**
     * Filled from the route's extras by the inject call in start, and it stays null until then.
     */
    @Autowired
    LiveInfoEntity entity;

    @Override
    public void start() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.by_live_activity_login;
    }

    @Override
    public void close() {
        finish();
    }
}
