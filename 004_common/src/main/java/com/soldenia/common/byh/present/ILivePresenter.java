package com.soldenia.common.byh.present;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider (/live/liveservice) of the live video consultation's presenter.
 */
public interface ILivePresenter extends IProvider {
}
