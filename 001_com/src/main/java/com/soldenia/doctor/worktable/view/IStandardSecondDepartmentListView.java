/*
 * Single-callback contract: the whole department list arrives at once through its one method, and
 * every other member comes from IBaseView.
 */
package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.doctor.worktable.entity.StandardSecondDepartmentEntity;

import java.util.List;

/**
 * Receives the standard second-level departments (StandardSecondDepartmentListPresenter).
 */
public interface IStandardSecondDepartmentListView extends IBaseView {
    void getStandardSecondDepartmentListSuccess(List<StandardSecondDepartmentEntity> departments);
}
