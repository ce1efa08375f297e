/*
 * Declares one expert report upload by order id, file URLs and report type.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IUploadReportWritePresenter {
    void uploadExpertReport(String orderId, String filesUrl, int reportType);
}
