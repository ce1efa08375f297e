package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.doctor.worktable.entity.SchedulingManagerCalenderEntity;

import java.util.List;

/**
 * Receives the doctor's schedule for the week (ScheduleManagerCalendarPresenter).
 */
public interface ISchedleManagerCalendarView extends IBaseView {
    void getScheduleSuccess(List<SchedulingManagerCalenderEntity> scheduleCalenderEntity);
}
