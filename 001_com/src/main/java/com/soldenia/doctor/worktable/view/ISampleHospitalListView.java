package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * The hospitals of an area, filled page by page.
 */
public interface ISampleHospitalListView<T> extends IFlushMoreView<T>, IBaseView {
}
