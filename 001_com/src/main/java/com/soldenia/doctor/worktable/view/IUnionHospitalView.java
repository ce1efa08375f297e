package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * The union (alliance) hospitals, filled page by page.
 */
public interface IUnionHospitalView<T> extends IFlushMoreView<T>, IBaseView {
}
