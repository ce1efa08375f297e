package com.soldenia.common.byh.entity.v2;

/**
 * A relationship to the patient (dictionary code and name), e.g. of a signer.
 */
public class PatientRelationEntityV2 {
    private String dicCode;
    private String dicName;

    public String getDicCode() {
        return dicCode;
    }

    public String getDicName() {
        return dicName;
    }
}
