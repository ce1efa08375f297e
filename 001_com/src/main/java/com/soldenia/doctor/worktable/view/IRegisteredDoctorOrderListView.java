package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * A patient's registrations, filled page by page.
 */
public interface IRegisteredDoctorOrderListView<T> extends IFlushMoreView<T>, IBaseView {
}
