package com.soldenia.common.byh.service;

/**
 * The request of a page of a chat group's members: the group, the doctor asking, the page and a
 * search text ("" for all).
 */
public class GroupReqData {
    private final String groupId;
    private final String docId;
    private final int pageIndex;
    private final int pageSize;
    private final String search;

    public GroupReqData(String groupId, String docId, int pageIndex, int pageSize, String search) {
        this.groupId = groupId;
        this.docId = docId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.search = search;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getDocId() {
        return docId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSearch() {
        return search;
    }
}
