package com.soldenia.doctor.worktable.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Names the bank and card kind of a card number from its issuer prefix (BIN), as "bank·kind" (the
 * card binding screens split the result on "·").
 */
public class BankCardUtils {

    /** Known issuer prefixes and their "bank·kind". */
    private static final Map<String, String> BINS = new HashMap<>();

    static {
        BINS.put("622202", "中国工商银行·借记卡");
        BINS.put("622208", "中国工商银行·借记卡");
        BINS.put("621226", "中国工商银行·借记卡");
        BINS.put("622848", "中国农业银行·借记卡");
        BINS.put("622845", "中国农业银行·借记卡");
        BINS.put("621700", "中国建设银行·借记卡");
        BINS.put("436742", "中国建设银行·借记卡");
        BINS.put("622700", "中国建设银行·借记卡");
        BINS.put("601382", "中国银行·借记卡");
        BINS.put("621661", "中国银行·借记卡");
        BINS.put("622588", "招商银行·借记卡");
        BINS.put("621483", "招商银行·借记卡");
        BINS.put("622260", "交通银行·借记卡");
        BINS.put("622262", "交通银行·借记卡");
        BINS.put("621799", "中国邮政储蓄银行·借记卡");
        BINS.put("622575", "招商银行·信用卡");
    }

    /**
     * "bank·kind" of an issuer prefix (the first 6 or 8 digits of a card), found by the prefix or
     * by its first 6 digits; empty when unknown.
     */
    public static String getNameOfBank(String bin) {
        if (bin == null || !bin.matches("\\d{6,}")) {
            return "";
        }
        String name = BINS.get(bin);
        if (name == null) {
            name = BINS.get(bin.substring(0, 6));
        }
        return name == null ? "" : name;
    }

    /**
     * "bank·kind" of a whole card number (15 to 19 digits), found by its issuer prefix; empty when
     * it is not such a number or its prefix is unknown.
     */
    public static String getDetailNameOfBank(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{15,19}")) {
            return "";
        }
        return getNameOfBank(cardNo.substring(0, 8));
    }
}
