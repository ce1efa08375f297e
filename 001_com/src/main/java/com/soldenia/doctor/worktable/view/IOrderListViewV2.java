package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * The order list (V2), filled page by page.
 */
public interface IOrderListViewV2<T> extends IFlushMoreView<T>, IBaseView {
}
