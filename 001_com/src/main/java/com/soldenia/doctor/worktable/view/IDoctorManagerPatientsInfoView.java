package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * My patients, filled page by page.
 */
public interface IDoctorManagerPatientsInfoView<T> extends IFlushMoreView<T>, IBaseView {
}
