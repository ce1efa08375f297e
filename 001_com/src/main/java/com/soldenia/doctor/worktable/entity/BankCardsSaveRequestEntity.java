/*
 * A request holder with a setter for each of its six fields and no getters, so app code writes it
 * and never reads it back.
 */
package com.soldenia.doctor.worktable.entity;

/**
 * Request body that binds a checked bank card to the doctor's wallet.
 */
public class BankCardsSaveRequestEntity {
    /**
     * Declared as long, while EduSubInfoBody keeps doctorId as String and
     * ServiceSettingPriceSetEntity keeps it as int.
     */
    private long doctorId;
    /** opening bank (branch) */
    private String bankOutlets;
    private String cardNo;
    /**
     * A plain string with no link to BankCardEntity's bankKind.
     */
    private String cardType;
    private String issuingBank;
    private String telephone;

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public void setBankOutlets(String bankOutlets) {
        this.bankOutlets = bankOutlets;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setIssuingBank(String issuingBank) {
        this.issuingBank = issuingBank;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
