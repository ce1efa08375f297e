package com.soldenia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that layouts use for labels whose parts are coloured with spans.
 */
public class SpanColorTextView extends TextView {

    public SpanColorTextView(Context context) {
        super(context);
    }

    public SpanColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
