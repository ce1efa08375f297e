/*
 * Declares a report-list request filtered by an integer type and a keyword, with a dialog flag.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IConsulationReportPresenter {
    void getReportList(int type, String keyword, boolean isDialog);
}
