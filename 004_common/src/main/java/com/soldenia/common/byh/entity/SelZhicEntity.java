/*
 * Holds a code and its display name as two read-write strings with no checks, so either may be
 * null.
 */
package com.soldenia.common.byh.entity;

/**
 * A professional title (dictionary code and name).
 */
public class SelZhicEntity {
    private String dicCode;
    private String dicName;

    public String getDicCode() {
        return dicCode;
    }

    public void setDicCode(String dicCode) {
        this.dicCode = dicCode;
    }

    public String getDicName() {
        return dicName;
    }

    public void setDicName(String dicName) {
        this.dicName = dicName;
    }
}
