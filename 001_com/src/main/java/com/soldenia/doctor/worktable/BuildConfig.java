package com.soldenia.doctor.worktable;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.soldenia.doctor.worktable";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public final static String DEBUG_HOST = "https://api.example/";
    public final static String DEBUG_HOST_NATIEV = "http://native.example";

    public final static String DEBUG_URL_HOST = "https://api.example/";
    public final static String DEBUG_URL_HOST_NATIVE = "https://native.example/";
    public final static String SHARE_URL = "http://share.example/";

    public final static Boolean isMustUploadCaseFile = true;
}
