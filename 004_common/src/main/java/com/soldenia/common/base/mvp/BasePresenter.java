package com.soldenia.common.base.mvp;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.soldenia.common.base.kt.IFlushMoreView;

import java.util.List;

/**
 * Base of the presenters: the application context and the paging of list screens. Pages are
 * 1-based: a fresh load asks for page 1, a "get more" for the page after the last one that
 * brought rows; fullData hands the rows to the view and moves the page on.
 */
public class BasePresenter {
    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 10;

    protected Context mContext = Utils.getApp();

    /** The last page that brought rows. */
    private int mPageIndex = FIRST_PAGE;

    protected int getPageIndex(boolean isGetMore) {
        return isGetMore ? mPageIndex + 1 : FIRST_PAGE;
    }

    protected int getPageSize() {
        return PAGE_SIZE;
    }

    protected <T> void fullData(IFlushMoreView<T> view, List<T> data, boolean isGetMore) {
        boolean empty = data == null || data.isEmpty();
        if (!isGetMore) {
            mPageIndex = FIRST_PAGE;
            if (empty) {
                view.noData();
                return;
            }
            view.bindData(data);
        } else {
            if (empty) {
                view.noMore();
                return;
            }
            mPageIndex++;
            view.addMore(data);
        }
        if (data.size() < getPageSize()) {
            view.noMore();
        }
    }
}
