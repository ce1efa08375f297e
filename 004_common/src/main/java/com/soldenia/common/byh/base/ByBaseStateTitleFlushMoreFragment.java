package com.soldenia.common.byh.base;

import android.widget.TextView;

import com.soldenia.common.R;
import com.soldenia.common.base.kt.IToolView;

/**
 * A paged list page with a state page under a title bar (the page is an IToolView). Besides the
 * title, the page may use the bar's right-hand text, vRightTextView.
 */
public abstract class ByBaseStateTitleFlushMoreFragment<T> extends ByBaseStateFlushMoreFragment<T> {

    /** The title bar's right-hand text (vRightTextView of the bar). */
    protected TextView vRightTextView;

    @Override
    public void init() {
        super.init();
        vRightTextView = this instanceof IToolView
                ? vToolRightTextView
                : rootView.findViewById(R.id.vRightTextView);
    }
}
