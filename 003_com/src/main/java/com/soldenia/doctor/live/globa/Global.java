package com.soldenia.doctor.live.globa;

import com.soldenia.doctor.live.BuildConfig;

/**
 * Constants interface. SDKAPPID, ACCOUNTTYPE, APPID, BIZID and the default signatures are read
 * from BuildConfig, so changing them needs a rebuild, not a code edit here.
 */
public interface Global {
    int SDKAPPID = BuildConfig.SDKAPPID;
    int ACCOUNTTYPE = BuildConfig.ACCOUNTTYPE;

    /**
     * User and sign constants come in numbered pairs (no suffix, 2, 3); change both members of a
     * pair together. The signatures are the build's, not kept in the source.
     */
    String defaultUser = "Android_trtc_01";
    String defaultSign = BuildConfig.DEFAULT_SIGN;

    String defaultUser2 = "Android_trtc_02";
    String defaultSign2 = BuildConfig.DEFAULT_SIGN2;

    String defaultUser3 = "Android_trtc_03";
    String defaultSign3 = BuildConfig.DEFAULT_SIGN3;

    int APPID = BuildConfig.APPID;

    int BIZID = BuildConfig.BIZID;

}
