package com.soldenia.common.byh.entity;

/**
 * A bookable consultation time of an expert on one date (the date and time strings that the
 * booking call sends back as consultationDate and consultationTime); SubscribeTimeView lists them.
 */
public class SubscribeTimeEntity {
    private String consultationDate;
    private String consultationTime;

    public String getConsultationDate() {
        return consultationDate;
    }

    public String getConsultationTime() {
        return consultationTime;
    }
}
