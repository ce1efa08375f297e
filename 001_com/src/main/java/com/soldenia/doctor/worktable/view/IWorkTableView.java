package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;

/**
 * Work table (V1): today's counts.
 */
public interface IWorkTableView extends IBaseView {
    /** New applications, new orders and today's consultations. */
    void fullWorkInfo(int orderGrabCount, int newOrderCount, int memberCount);

    /** Today's registrations. */
    void fullSubscribeWorkInfo(Integer count);
}
