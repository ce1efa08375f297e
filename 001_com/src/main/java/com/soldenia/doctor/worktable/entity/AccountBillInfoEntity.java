package com.soldenia.doctor.worktable.entity;

/**
 * Request body of one page of the account bill (POST /ehospital-doctor/queryBillDetailList).
 */
public class AccountBillInfoEntity {
    private int pageNum;
    private int pageSize;
    private QueryBean query;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setQuery(QueryBean query) {
        this.query = query;
    }

    /**
     * Whose bills and which months: objectId is the doctor id, the dates are "yyyy-MM".
     */
    public static class QueryBean {
        private String objectId;
        private String startDate;
        private String endDate;

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
