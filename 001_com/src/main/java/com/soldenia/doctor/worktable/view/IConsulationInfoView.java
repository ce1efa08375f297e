package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;

/**
 * Work table (V2): the dashboard counts.
 */
public interface IConsulationInfoView extends IBaseView {
    /** To do, finished, online clinic, remote consultation and service package orders. */
    void bindConsulationCountInfo(int toDealCount, int finishCount, int netinquiry, int consultation, int serverPkg);
}
