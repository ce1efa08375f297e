package com.soldenia.common.byh.present.impl;

import android.util.Log;

import com.soldenia.common.byh.present.IHotFixPresenter;

/**
 * The hot-fix check of the work table. The hot-fix engine (patch download and loading) is a device
 * SDK that is not part of this program, so no patch can be waiting: the check says so in the log.
 */
public class HotFixPresenter implements IHotFixPresenter {
    private static final String TAG = "HotFixPresenter";

    @Override
    public void checkPatch() {
        Log.i(TAG, "checkPatch: no hot-fix engine in this build, no patch to load");
    }
}
