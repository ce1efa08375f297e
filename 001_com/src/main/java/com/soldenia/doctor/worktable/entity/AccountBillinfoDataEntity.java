package com.soldenia.doctor.worktable.entity;

import java.util.List;

/**
 * One page of the account bill: its rows.
 */
public class AccountBillinfoDataEntity {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One bill row: the service it came from, when, income (billType 1) or expense, and the sum.
     */
    public static class ContentBean {
        private String servCode;
        /** creation time, "yyyy-MM-dd'T'HH:mm:ss.SSSZ" */
        private String xCreateTime;
        private int billType;
        private String billMoney;

        public String getServCode() {
            return servCode;
        }

        public String getXCreateTime() {
            return xCreateTime;
        }

        public int getBillType() {
            return billType;
        }

        public String getBillMoney() {
            return billMoney;
        }
    }
}
