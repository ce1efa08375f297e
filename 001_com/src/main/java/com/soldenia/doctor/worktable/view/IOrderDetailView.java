package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.common.byh.entity.OrderDetailEntity;

/**
 * An order's detail.
 */
public interface IOrderDetailView extends IBaseView {
    /** The order as loaded. */
    void bindOrderDetail(OrderDetailEntity orderDetailEntity);

    /** The order was cancelled. */
    void cancleSuccess();

    /** Opens the DICOM viewer page. */
    void toDicom(String title, String url);
}
