package com.soldenia.common.byh.global;

/**
 * Values shared by the pages of the app.
 */
public class ByConstant {
    /**
     * The application channel of the order being applied for: the work table sets it when the
     * doctor picks how to apply (10 .. 50), the order pages read it.
     */
    public static int APPLY_CHANNEL;
}
