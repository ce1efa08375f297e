/*
 * Declares one calendar-list fetch whose only argument is a dialog flag.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IScheduleManagerCalendarPresenter {
    void getScheduleManagerCalendarList(boolean isDialog);
}
