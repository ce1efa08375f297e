/*
 * Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions, RxJava 1), which no registry serves:
 * only the members the project calls. It answers from the platform's permission state; it shows no
 * system dialog, so a permission that is not granted stays refused.
 */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static RxPermissions sSingleton;

    private final Context mContext;
    private boolean mLogging;

    public static RxPermissions getInstance(Context context) {
        if (sSingleton == null || sSingleton.mContext != context.getApplicationContext()) {
            sSingleton = new RxPermissions(context.getApplicationContext());
        }
        return sSingleton;
    }

    RxPermissions(Context context) {
        mContext = context;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    /** One Boolean: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) return false;
            }
            return true;
        });
    }

    /** One Permission a requested name, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        List<Permission> result = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(mContext, name) == PackageManager.PERMISSION_GRANTED;
            if (mLogging) Log.d(TAG, name + " granted: " + granted);
            result.add(new Permission(name, granted));
        }
        return Observable.from(result);
    }
}
