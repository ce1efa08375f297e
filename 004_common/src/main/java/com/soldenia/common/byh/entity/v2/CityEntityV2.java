/*
 * Holds one city of a province: its id, code and name.
 */
package com.soldenia.common.byh.entity.v2;

/**
 * A city of a province (code, name and id).
 */
public class CityEntityV2 {
    /**
     * The id can be set but has no getter, so it cannot be read back through this class.
     */
    private int cityId;
    private String cityCode;
    private String cityName;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
