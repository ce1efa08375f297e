/*
 * Declares one report upload by order id, report type, file URLs and file name.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IReportDetailPresenter {
    void uploadReport(String orderId, int reportType, String filesUrl, String fileName);
}
