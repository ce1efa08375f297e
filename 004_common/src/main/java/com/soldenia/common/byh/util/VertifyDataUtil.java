package com.soldenia.common.byh.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;

/**
 * The signed-in doctor, kept in the app's SharedPreferences: the login (LoginSuccess, as Gson JSON),
 * the doctor's profile (ExpertInfoEntity, as Gson JSON) and the account's verification status
 * (1, 2 not verified; 3, 9 under review; 4 rejected; 5 verified). The sign-in saves the login with
 * saveLoginData; IUpdateVerStatus refreshes the profile and the status from the server.
 * <p>
 * Without a stored login the getters answer null, "" (getDoctorId), 0 (the numbers) or false
 * (hasLogin).
 */
public class VertifyDataUtil {
    static final String PREFS_NAME = "byh_vertify_data";
    private static final String KEY_LOGIN = "login_data";
    private static final String KEY_EXPERT_INFO = "expert_info";
    private static final String KEY_ACCOUNT_STATUS = "account_status";

    private static VertifyDataUtil sInstance;

    private final Context mAppContext;
    private final SharedPreferences mPrefs;
    private final Gson mGson = new Gson();

    private VertifyDataUtil(Context appContext) {
        mAppContext = appContext;
        mPrefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** One instance per application (a new Application, as in each test, gets a new one). */
    public static synchronized VertifyDataUtil getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new VertifyDataUtil(appContext);
        }
        return sInstance;
    }

    /**
     * Stores the login of a doctor who signed in, with its account status; a profile stored for an
     * earlier login is dropped.
     */
    public void saveLoginData(LoginSuccess loginSuccess) {
        mPrefs.edit()
                .putString(KEY_LOGIN, mGson.toJson(loginSuccess))
                .putInt(KEY_ACCOUNT_STATUS, loginSuccess.getAccountStatus())
                .remove(KEY_EXPERT_INFO)
                .apply();
    }

    /** The stored login, or null when nobody signed in. */
    public LoginSuccess getLoginData() {
        return read(KEY_LOGIN, LoginSuccess.class);
    }

    public boolean hasLogin() {
        return getLoginData() != null;
    }

    /** The doctor id of the login as text ("" without a login). */
    public String getDoctorId() {
        LoginSuccess login = getLoginData();
        if (login == null) {
            return "";
        }
        return TextUtils.isEmpty(login.getDoctorId()) ? String.valueOf(login.getId()) : login.getDoctorId();
    }

    /** The login's user id (LoginSuccess.getId). */
    public int getLoginUserId() {
        LoginSuccess login = getLoginData();
        return login == null ? 0 : login.getId();
    }

    public long getHospitalId() {
        LoginSuccess login = getLoginData();
        return login == null ? 0 : login.getHospitalId();
    }

    public String getAccountId() {
        LoginSuccess login = getLoginData();
        return login == null ? null : login.getAccountId();
    }

    public String getToken() {
        LoginSuccess login = getLoginData();
        return login == null ? null : login.getToken();
    }

    public String getOpenCode() {
        LoginSuccess login = getLoginData();
        return login == null ? null : login.getOpenCode();
    }

    /** The login's organisation id, else the one of its doctorLoginInfo. */
    public String getOrganId() {
        LoginSuccess login = getLoginData();
        if (login == null) {
            return null;
        }
        if (!TextUtils.isEmpty(login.getOrganId()) || login.getDoctorLoginInfo() == null) {
            return login.getOrganId();
        }
        return login.getDoctorLoginInfo().getOrganId();
    }

    public LoginSuccess.DoctorLoginInfoBean getDoctorLoginInfo() {
        LoginSuccess login = getLoginData();
        return login == null ? null : login.getDoctorLoginInfo();
    }

    /** The account's verification status (0 when unknown). */
    public int getAcountStatus() {
        return mPrefs.getInt(KEY_ACCOUNT_STATUS, 0);
    }

    public void setAccountStatus(int accountStatus) {
        mPrefs.edit().putInt(KEY_ACCOUNT_STATUS, accountStatus).apply();
    }

    /** Stores the doctor's profile; its account status becomes the stored one. */
    public void saveExpertInfo(ExpertInfoEntity expertInfo) {
        mPrefs.edit()
                .putString(KEY_EXPERT_INFO, mGson.toJson(expertInfo))
                .putInt(KEY_ACCOUNT_STATUS, expertInfo.getAccountStatus())
                .apply();
    }

    /** The stored profile, or null before IUpdateVerStatus.updateDocDetailInfo brought one. */
    public ExpertInfoEntity getExpertInfo() {
        return read(KEY_EXPERT_INFO, ExpertInfoEntity.class);
    }

    public ExpertInfoEntity.UserInfoVOBean getUserInfo() {
        ExpertInfoEntity expertInfo = getExpertInfo();
        return expertInfo == null ? null : expertInfo.getUserInfoVO();
    }

    private <T> T read(String key, Class<T> type) {
        String json = mPrefs.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return mGson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
