package com.soldenia.doctor.worktable.entity.v2;

/**
 * One item of a service group: its dictionary code and name and its price.
 */
public class HosChildEntity {
    private float amount;
    private String dicCode;
    private String dicName;

    public float getAmount() {
        return amount;
    }

    public String getDicCode() {
        return dicCode;
    }

    public String getDicName() {
        return dicName;
    }
}
