package com.soldenia.common.byh.entity;

/**
 * A hospital of the hospital list.
 */
public class HospitalEntity {
    private String name;

    public String getName() {
        return name;
    }
}
