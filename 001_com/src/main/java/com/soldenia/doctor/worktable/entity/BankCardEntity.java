package com.soldenia.doctor.worktable.entity;

import java.io.Serializable;

/**
 * A bank card check: the four facts sent (holder name, card number, ID number, reserved phone) and
 * what the checking service answers (respCode "0000" means the card matches; bank name and kind).
 */
public class BankCardEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String cardNo;
    private String idNo;
    private String phoneNo;
    private String respMessage;
    private String respCode;
    private String bankName;
    private String bankKind;
    private String bankType;
    private String bankCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getRespMessage() {
        return respMessage;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankKind() {
        return bankKind;
    }

    public String getBankType() {
        return bankType;
    }

    public String getBankCode() {
        return bankCode;
    }
}
