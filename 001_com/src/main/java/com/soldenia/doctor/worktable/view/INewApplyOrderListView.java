package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.common.byh.entity.OrderItemEntity;

/**
 * The legacy order lists, filled page by page.
 */
public interface INewApplyOrderListView extends IFlushMoreView<OrderItemEntity>, IBaseView {
}
