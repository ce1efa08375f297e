package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * Paged list of registration messages (RegisteredDoctorListInfoPresenter fills it with fullData).
 */
public interface IRegisteredInfoListView<T> extends IBaseView, IFlushMoreView<T> {
}
