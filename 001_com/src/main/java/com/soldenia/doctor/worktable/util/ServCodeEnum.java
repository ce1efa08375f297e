package com.soldenia.doctor.worktable.util;

/**
 * The services a bill row can come from: the service code the bill carries and the name the bill
 * list shows for it.
 */
public enum ServCodeEnum {
    IMAGE_TEXT("IMAGE_TEXT", "图文问诊"),
    VIDEO("VIDEO", "视频问诊"),
    CONSULTATION("CONSULTATION", "远程会诊"),
    OUTPATIENT("OUTPATIENT", "远程门诊"),
    SERVICE_PACKAGE("SERVICE_PACKAGE", "服务包"),
    REGISTRATION("REGISTRATION", "挂号"),
    WITHDRAW("WITHDRAW", "提现");

    private final String code;
    private final String name;

    ServCodeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /** The name of the service with this code; empty for an unknown or missing code. */
    public static String getServName(String code) {
        for (ServCodeEnum serv : values()) {
            if (serv.code.equals(code)) {
                return serv.name;
            }
        }
        return "";
    }
}
