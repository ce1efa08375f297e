package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;

/**
 * A consultation report.
 */
public interface IReportDetailView extends IBaseView {
    /** The report was submitted. */
    void success();
}
