package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * An expert list, filled page by page.
 */
public interface IExpertListView<T> extends IFlushMoreView<T>, IBaseView {
    /** Loads the list again with these filters. */
    void filter(String searchKey, String cityCode, String departmentCode, int expertLevel, String orderType);
}
