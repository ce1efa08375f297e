package com.soldenia.common.byh.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a paged answer. The v2 services send the page's items as "content", the v1
 * services as "pageData"; getContent() and getPageData() both read them.
 */
public class PageEntity<T> {
    @SerializedName(value = "content", alternate = {"pageData"})
    private List<T> content;

    public List<T> getContent() {
        return content;
    }

    public List<T> getPageData() {
        return content;
    }
}
