package com.soldenia.common.byh.entity;

import java.io.Serializable;

/**
 * A service an expert offers (serviceCode, e.g. 52120 video, 52110 image-text) and its price.
 */
public class ExpertServiceEntity implements Serializable {
    private String serviceCode;
    private double amount;

    public String getServiceCode() {
        return serviceCode;
    }

    public double getAmount() {
        return amount;
    }
}
