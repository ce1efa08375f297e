package com.soldenia.common.byh.util;

/**
 * Text helpers of the byh pages.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * A person's name with its middle hidden: the first character, then "*" for each hidden one,
     * and the last character for names of three or more ("张*", "张*丰", "欧**锋"; one character: "*").
     * Null or empty stays as it is.
     */
    public static String subNameToStarName(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        int[] chars = name.codePoints().toArray();
        if (chars.length == 1) {
            return "*";
        }
        StringBuilder masked = new StringBuilder().appendCodePoint(chars[0]);
        int hidden = chars.length == 2 ? 1 : chars.length - 2;
        for (int i = 0; i < hidden; i++) {
            masked.append('*');
        }
        if (chars.length > 2) {
            masked.appendCodePoint(chars[chars.length - 1]);
        }
        return masked.toString();
    }
}
