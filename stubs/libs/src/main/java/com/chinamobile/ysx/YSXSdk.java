/*
 * Stand-in for the China Mobile cloud-video meeting SDK (com.chinamobile.ysx), a vendor SDK that
 * no registry serves. It does no real audio/video and reaches no vendor server: it checks what it is
 * given, keeps the session's state (initialised, logged in) and reports results to the listeners on
 * the main thread, as the SDK reports success. Only the members the project calls (initialize is
 * what the app's own YSX.init calls), plus the getters and IM hook marked below.
 */
package com.chinamobile.ysx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chinamobile.ysx.auther.YSXLoginResult;
import com.chinamobile.ysx.auther.YSXLoginResultListener;
import com.chinamobile.ysx.im.YSXIMMessageEvent;

public class YSXSdk {
    private static YSXSdk sInstance;

    private final YSXMeetingService mMeetingService = new YSXMeetingService(this);
    private final YSXMeetingSettingsHelper mSettingsHelper = new YSXMeetingSettingsHelper();
    private volatile boolean mInitialized;
    private volatile String mLoginUser;
    private volatile YSXIMMessageEvent mIMMessageEvent;

    private YSXSdk() {
    }

    public static synchronized YSXSdk getInstance() {
        if (sInstance == null) {
            sInstance = new YSXSdk();
        }
        return sInstance;
    }

    /** Initialises the SDK for the app's key and secret; the listener hears the result. */
    public void initialize(Context context, String apiKey, String apiSecret, YSXSdkInitializeListener listener) {
        boolean valid = context != null && !TextUtils.isEmpty(apiKey) && !TextUtils.isEmpty(apiSecret);
        onMain(() -> {
            if (valid) {
                mInitialized = true;
                listener.onInitializeResult(YSXError.SUCCESS, "initialized");
            } else {
                listener.onInitializeResult(YSXError.INVALID_ARGUMENTS, "context, apiKey and apiSecret are required");
            }
        });
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /** Logs in with a user name and password; IM messages then go to imMessageEvent. */
    public void loginTask(String user, String password, String apiKey, String apiSecret,
                          YSXLoginResultListener listener, YSXIMMessageEvent imMessageEvent) {
        login(user, !TextUtils.isEmpty(password), apiKey, apiSecret, listener, imMessageEvent);
    }

    /** Logs in with a token the app's server issued; IM messages then go to imMessageEvent. */
    public void loginByToken(String token, String apiKey, String apiSecret,
                             YSXLoginResultListener listener, YSXIMMessageEvent imMessageEvent) {
        login(token, true, apiKey, apiSecret, listener, imMessageEvent);
    }

    private void login(String user, boolean hasSecret, String apiKey, String apiSecret,
                       YSXLoginResultListener listener, YSXIMMessageEvent imMessageEvent) {
        boolean valid = !TextUtils.isEmpty(user) && hasSecret
                && !TextUtils.isEmpty(apiKey) && !TextUtils.isEmpty(apiSecret);
        onMain(() -> {
            if (valid) {
                mLoginUser = user;
                mIMMessageEvent = imMessageEvent;
            }
            listener.onLoginResult(new YSXLoginResult(valid ? YSXError.SUCCESS : YSXError.INVALID_ARGUMENTS));
        });
    }

    public YSXMeetingService getMeetingService() {
        return mMeetingService;
    }

    public YSXMeetingSettingsHelper getMeetingSettingsHelper() {
        return mSettingsHelper;
    }

    /** SUCCESS when meetings can be started or joined, else why not. */
    int checkSession() {
        if (!mInitialized) {
            return YSXError.NOT_INITIALIZED;
        }
        return mLoginUser == null ? YSXError.NOT_LOGGED_IN : YSXError.SUCCESS;
    }

    static void onMain(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    // ---- State and hook for a host or test (not SDK members) ----

    /** The user name or token of the current login, null before any login succeeded. */
    public String getLoginUser() {
        return mLoginUser;
    }

    /**
     * What the vendor's IM service does when a text message for the logged-in user arrives: hands
     * it to the login's YSXIMMessageEvent on the main thread. Nothing in the stand-in calls it.
     */
    public void receiveTextMessage(String content) {
        if (mLoginUser == null) {
            throw new IllegalStateException("no user is logged in");
        }
        YSXIMMessageEvent event = mIMMessageEvent;
        onMain(() -> {
            if (event != null) {
                event.onTextMessage(content);
            }
        });
    }
}
