package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * The registration messages, filled page by page.
 */
public interface IRegisteredInfoListView<T> extends IFlushMoreView<T>, IBaseView {
}
