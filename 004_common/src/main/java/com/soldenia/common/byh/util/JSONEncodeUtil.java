package com.soldenia.common.byh.util;

/**
 * Undoes JSON string escaping in text that arrives still escaped (a URL as "https:\/\/...",
 * "\u0026" for "&"), and strips the quotes of a whole quoted JSON string.
 */
public class JSONEncodeUtil {

    private JSONEncodeUtil() {
    }

    /** The text with its JSON escapes decoded; null stays null. */
    public static String getDecodeJSONStr(String text) {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\\' || i == value.length() - 1) {
                out.append(c);
                continue;
            }
            char next = value.charAt(++i);
            switch (next) {
                case 'b':
                    out.append('\b');
                    break;
                case 'f':
                    out.append('\f');
                    break;
                case 'n':
                    out.append('\n');
                    break;
                case 'r':
                    out.append('\r');
                    break;
                case 't':
                    out.append('\t');
                    break;
                case 'u':
                    if (i + 4 < value.length() && isHex(value, i + 1, i + 5)) {
                        out.append((char) Integer.parseInt(value.substring(i + 1, i + 5), 16));
                        i += 4;
                    } else {
                        out.append('\\').append(next);
                    }
                    break;
                default:
                    // \" \\ \/ and any other escaped character stand for the character itself
                    out.append(next);
            }
        }
        return out.toString();
    }

    private static boolean isHex(String s, int from, int to) {
        for (int i = from; i < to; i++) {
            if (Character.digit(s.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
