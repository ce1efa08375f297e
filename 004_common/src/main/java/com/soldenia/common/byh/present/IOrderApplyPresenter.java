package com.soldenia.common.byh.present;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.soldenia.common.byh.entity.OrderApplyEntity;
import com.soldenia.common.byh.entity.UpdateCaseEntity;

import java.util.List;

/**
 * ARouter provider (/order_service/order) applying for a consultation: uploads the case images
 * that are local files, then sends the order (or the case's update) with all the files' ids.
 */
public interface IOrderApplyPresenter extends IProvider {

    /** images: the case's images (local paths and uploaded URLs); ids: the ids of the uploaded ones. */
    void applyOrder(OrderApplyEntity orderApplyEntity, List<String> images, List<Integer> ids);

    void updateOrderCase(UpdateCaseEntity updateCaseEntity, List<String> images, List<Integer> ids);
}
