package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * The consultation reports, filled page by page.
 */
public interface IConsulationReportListView<T> extends IFlushMoreView<T>, IBaseView {
}
