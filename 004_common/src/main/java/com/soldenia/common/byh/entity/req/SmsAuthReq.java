/*
 * Request body for sending an SMS verification code to a phone, filled only through its setters.
 * It has no getters, and each setter just stores its argument, so none of the shown code reads
 * these fields back.
 */
package com.soldenia.common.byh.entity.req;

/**
 * Request body: send an SMS verification code to a phone.
 */
public class SmsAuthReq {
    private String phone;
    private String userType;
    private String appSdkType;
    private String smsAppCode;
    private String templateCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setAppSdkType(String appSdkType) {
        this.appSdkType = appSdkType;
    }

    public void setSmsAppCode(String smsAppCode) {
        this.smsAppCode = smsAppCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }
}
