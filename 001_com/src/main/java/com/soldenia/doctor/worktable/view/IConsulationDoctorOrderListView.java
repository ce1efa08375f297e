package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * Paged list of one patient's consultations (ConsulationDoctorOrderListPresenter fills it with
 * fullData).
 */
public interface IConsulationDoctorOrderListView<T> extends IBaseView, IFlushMoreView<T> {
}
