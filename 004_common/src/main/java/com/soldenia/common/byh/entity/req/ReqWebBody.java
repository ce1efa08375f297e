package com.soldenia.common.byh.entity.req;

/**
 * A general request body: each call fills the fields it needs (ids, account, SMS auth key and
 * code, phone, display name, head image).
 */
public class ReqWebBody {
    private String id;
    private String doctorId;
    private String organId;
    private String accountNo;
    private String displayName;
    private String headImageUrl;
    private String phoneNum;
    private String authKey;
    private String authCode;

    public void setId(String id) {
        this.id = id;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
