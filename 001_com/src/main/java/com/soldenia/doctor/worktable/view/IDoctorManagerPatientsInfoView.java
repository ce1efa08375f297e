package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * Paged list of the doctor's patients (DoctorManagerPatientsInfoPresenter fills it with fullData).
 */
public interface IDoctorManagerPatientsInfoView<T> extends IBaseView, IFlushMoreView<T> {
}
