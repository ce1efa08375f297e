package com.soldenia.common.byh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The page a list shows when it has nothing to show.
 */
public class DefaultEmptyPage extends FrameLayout {

    public DefaultEmptyPage(Context context) {
        super(context);
    }

    public DefaultEmptyPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnDefpageClickListener {
    }
}
