/*
 * Gathers a doctor's profile as plain strings set one by one. The class has setters only, so
 * nothing here reads a value back, and no field is checked or tied to another. Every id, code and
 * number is text, including hospitalId, which UnionHospitalEntity and PatientEntity keep as
 * numbers.
 */
package com.soldenia.common.byh.entity;

/**
 * The doctor's profile and qualification data: sent to update it, and answered by the
 * doctor-detail query.
 */
public class PersonInfoBody {
    private String accountNo;
    private String phone;
    private String areaCode;
    private String channelCode;
    private String appCode;
    private String hospitalId;
    private String hospitalCode;
    private String regHospitalName;
    /**
     * Each department level (hospital, standard first and standard second) is a separate code and
     * name pair; setting one member leaves its partner unchanged, so both should be set together.
     */
    private String hospitalDeptCode;
    private String hospitalDeptName;
    private String stdFristDeptCode;
    private String stdFristDeptName;
    private String stdSecondDeptCode;
    private String stdSecondDeptName;
    private String displayName;
    /**
     * credTypeCode and idCardNo are stored independently; nothing here ties the number to a type.
     */
    private String credTypeCode;
    private String idCardNo;
    private String idCardFront;
    private String idCardBack;
    private String badgeUrl;
    /**
     * profession and professionCode form a name and code pair with the same shape as
     * SelZhicEntity's dicName and dicCode, so a selected SelZhicEntity can supply both.
     */
    private String profession;
    private String professionCode;

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public void setRegHospitalName(String regHospitalName) {
        this.regHospitalName = regHospitalName;
    }

    public void setHospitalDeptCode(String hospitalDeptCode) {
        this.hospitalDeptCode = hospitalDeptCode;
    }

    public void setHospitalDeptName(String hospitalDeptName) {
        this.hospitalDeptName = hospitalDeptName;
    }

    public void setStdFristDeptCode(String stdFristDeptCode) {
        this.stdFristDeptCode = stdFristDeptCode;
    }

    public void setStdFristDeptName(String stdFristDeptName) {
        this.stdFristDeptName = stdFristDeptName;
    }

    public void setStdSecondDeptCode(String stdSecondDeptCode) {
        this.stdSecondDeptCode = stdSecondDeptCode;
    }

    public void setStdSecondDeptName(String stdSecondDeptName) {
        this.stdSecondDeptName = stdSecondDeptName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setCredTypeCode(String credTypeCode) {
        this.credTypeCode = credTypeCode;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }
}
