package com.soldenia.common.byh.entity;

/**
 * The answer of an ID-card check: a code, a message and the checked name and number.
 */
public class VertifyIDCardEntity {
    private int code;
    private String msg;
    private String name;
    private String idcard;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }
}
