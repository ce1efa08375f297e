package com.soldenia.doctor.live;

/**
 * Build settings of the live module (Global reads them): the RTC SDK's application id and account
 * type, and the cloud-mix app id and business id. The real account values are not in these files;
 * these are placeholders (the RTC stand-in signs in to no vendor account).
 */
public final class BuildConfig {
    public static final int SDKAPPID = 1400000000;
    public static final int ACCOUNTTYPE = 1;
    public static final int APPID = 1250000000;
    public static final int BIZID = 1;
    // User signatures for Global's default users and LivePresenter's debug calls; a build that
    // needs them supplies its own, as they sign in as those users.
    public static final String DEFAULT_SIGN = "";
    public static final String DEFAULT_SIGN2 = "";
    public static final String DEFAULT_SIGN3 = "";
    public static final String DEBUG_SIGN1 = "";
    public static final String DEBUG_SIGN2 = "";
    public static final String DEBUG_SIGN3 = "";

    private BuildConfig() {
    }
}
