package com.soldenia.common.byh.view;

import com.soldenia.common.base.mvp.IBaseView;

/**
 * The view of the live video consultation's presenter (errors and its context).
 */
public interface ILiveView extends IBaseView {
}
