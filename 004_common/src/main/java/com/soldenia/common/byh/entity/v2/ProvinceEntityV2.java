/*
 * Holds a province's code and name. Both have getters only and no setters.
 */
package com.soldenia.common.byh.entity.v2;

/**
 * A province (code and name).
 */
public class ProvinceEntityV2 {
    private String provinceCode;
    private String provinceName;

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
