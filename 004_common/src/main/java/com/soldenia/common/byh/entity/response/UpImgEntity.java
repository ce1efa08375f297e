package com.soldenia.common.byh.entity.response;

/**
 * An uploaded file: its id (kept as an order's oss file id) and its URL.
 */
public class UpImgEntity {
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
