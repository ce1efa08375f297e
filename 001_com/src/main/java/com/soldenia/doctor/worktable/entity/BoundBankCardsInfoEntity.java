/*
 * Four strings describing the bound card. Every field has a getter and none has a setter, so app
 * code only reads them.
 */
package com.soldenia.doctor.worktable.entity;

/**
 * The bank card bound to the doctor's wallet.
 */
public class BoundBankCardsInfoEntity {
    private String cardholder;
    private String issuingBank;
    private String cardType;
    private String cardNo;

    public String getCardholder() {
        return cardholder;
    }

    public String getIssuingBank() {
        return issuingBank;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardNo() {
        return cardNo;
    }
}
