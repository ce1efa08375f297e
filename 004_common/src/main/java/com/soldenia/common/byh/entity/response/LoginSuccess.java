package com.soldenia.common.byh.entity.response;

/**
 * The logged-in doctor: id, phone, hospital, account (verification) status, the live-SDK login
 * and the doctor's login info; the SMS-code answer fills its authKey. The sign-in answer also
 * names the account, its token, the hospital's open code and the organisation, which
 * VertifyDataUtil hands out.
 */
public class LoginSuccess {
    private int id;
    private String doctorId;
    private String accountId;
    private String token;
    private String openCode;
    private String organId;
    private String name;
    private String mobileNumber;
    private String authKey;
    private long hospitalId;
    private int accountStatus;
    private SdkLoginBean sdkLogin;
    private DoctorLoginInfoBean doctorLoginInfo;

    public int getId() {
        return id;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getToken() {
        return token;
    }

    public String getOpenCode() {
        return openCode;
    }

    public String getOrganId() {
        return organId;
    }

    public String getName() {
        return name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getAuthKey() {
        return authKey;
    }

    public long getHospitalId() {
        return hospitalId;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public SdkLoginBean getSdkLogin() {
        return sdkLogin;
    }

    public DoctorLoginInfoBean getDoctorLoginInfo() {
        return doctorLoginInfo;
    }

    /**
     * The account and signature of the live SDK.
     */
    public static class SdkLoginBean {
        private String thirdSdkAccount;
        private String sig;

        public String getThirdSdkAccount() {
            return thirdSdkAccount;
        }

        public String getSig() {
            return sig;
        }
    }

    /**
     * The doctor's organisation.
     */
    public static class DoctorLoginInfoBean {
        private String organId;

        public String getOrganId() {
            return organId;
        }
    }
}
