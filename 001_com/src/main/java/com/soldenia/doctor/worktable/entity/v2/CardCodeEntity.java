package com.soldenia.doctor.worktable.entity.v2;

/**
 * The doctor's business card: its share code (an encoded link, drawn as a QR code).
 */
public class CardCodeEntity {
    private String shareCode;

    public String getShareCode() {
        return shareCode;
    }
}
