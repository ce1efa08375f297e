package com.soldenia.common.base.kt;

import java.util.List;

/**
 * A paged list screen, fed by BasePresenter.fullData: the first page replaces the list
 * (bindData, or noData when it is empty), a further page is appended (addMore), and noMore tells
 * that the last page has been reached.
 */
public interface IFlushMoreView<T> {
    void bindData(List<T> datas);

    void addMore(List<T> datas);

    void noMore();

    void noData();
}
