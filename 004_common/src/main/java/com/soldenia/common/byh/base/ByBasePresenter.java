package com.soldenia.common.byh.base;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.base.mvp.IBaseView;

import java.util.List;

/**
 * Base of the list presenters: the paging of BasePresenter, and filterResponseStatus to let only
 * answers with code 200 go on to fullData.
 */
public class ByBasePresenter extends BasePresenter {

    /**
     * True when the answer has code 200. Otherwise the view is told: error(msg) when it is an
     * IBaseView (a list page), else noData(); and false is returned, so the answer goes no further.
     */
    protected <T> boolean filterResponseStatus(IFlushMoreView<T> view, ResponseBody<List<T>> response) {
        if (response != null && response.getCode() == 200) {
            return true;
        }
        if (view instanceof IBaseView) {
            ((IBaseView) view).error(response == null ? null : response.getMsg());
        } else {
            view.noData();
        }
        return false;
    }
}
