package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * Paged list of the doctor's registration orders on the schedule screen
 * (ScheduleManagerOrderListPresenter fills it with fullData).
 */
public interface IScheduleManagerOrderListView<T> extends IBaseView, IFlushMoreView<T> {
}
