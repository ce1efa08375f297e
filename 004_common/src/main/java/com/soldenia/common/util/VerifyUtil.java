package com.soldenia.common.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Pattern;

/**
 * Checks of resident ID card numbers (GB 11643) and mainland mobile numbers.
 */
public class VerifyUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final Pattern ID_18 = Pattern.compile("\\d{17}[\\dX]");
    private static final Pattern ID_15 = Pattern.compile("\\d{15}");
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /**
     * The number in its 18-character form: trimmed, a trailing x made X, and a 15-digit number
     * widened (century 19 put before its year, check character added). Anything else comes back
     * trimmed and upper-cased only.
     */
    public static String changeIdcard(String idcard) {
        if (idcard == null) {
            return null;
        }
        String id = idcard.trim().toUpperCase();
        if (ID_15.matcher(id).matches()) {
            String body = id.substring(0, 6) + "19" + id.substring(6);
            return body + checkCode(body);
        }
        return id;
    }

    /** True for an 18-character number with a real birth date and the right check character. */
    public static boolean isIdNo(String idcard) {
        if (idcard == null || !ID_18.matcher(idcard).matches()) {
            return false;
        }
        int year = Integer.parseInt(idcard.substring(6, 10));
        int month = Integer.parseInt(idcard.substring(10, 12));
        int day = Integer.parseInt(idcard.substring(12, 14));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar birth = new GregorianCalendar(year, month - 1, 1);
        if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH) || birth.after(Calendar.getInstance())) {
            return false;
        }
        return idcard.charAt(17) == checkCode(idcard.substring(0, 17));
    }

    /** True for an 11-digit mainland mobile number (1, then 3-9, then nine digits). */
    public static boolean isMobilePhoneNumber(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    private static char checkCode(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }
}
