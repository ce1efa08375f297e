package com.soldenia.common.byh.base;

import android.view.View;

import com.soldenia.common.R;
import com.soldenia.common.base.kt.IToolView;

/**
 * A paged list page with a state page under a title bar (vToolBar of its layout; a page that is an
 * IToolView gets it as its tool view). Besides the title, the page may use the bar's right-hand
 * text, vRightTextView.
 */
public abstract class ByBaseStateTitleFlushMoreFragment<T> extends ByBaseStateFlushMoreFragment<T> {

    @Override
    public void init() {
        super.init();
        if (!(this instanceof IToolView)) {
            vRightTextView = rootView.findViewById(R.id.vRightTextView);
        }
    }

    /** The page's title bar. */
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }
}
