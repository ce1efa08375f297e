package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.common.byh.entity.SubscribeTimeEntity;

import java.util.List;

/**
 * Booking the time of a consultation.
 */
public interface ISubscribeTimeView extends IBaseView {
    /** The expert's open dates. */
    void bindDate(List<String> dates);

    /** The open times of the picked date. */
    void bindTime(List<SubscribeTimeEntity> times);

    /** The time was booked. */
    void subscribeSuccess();
}
