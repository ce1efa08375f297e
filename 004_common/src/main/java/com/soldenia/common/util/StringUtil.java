package com.soldenia.common.util;

/**
 * Text helpers for labels and ids.
 */
public class StringUtil {

    /** The text cut to max characters with "..." after it when it is longer; null becomes "". */
    public static String changeSubText(String text, int max) {
        if (text == null) {
            return "";
        }
        if (text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "...";
    }

    /** True for a non-empty string of the digits 0-9 only. */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
