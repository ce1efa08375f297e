package com.soldenia.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldenia.common.R;

/**
 * The filter bar over a list: three tabs side by side, 0 the area (country) tab, 1 the department
 * tab, 2 the more-filters tab. A tap opens its tab (shown selected, in the accent colour) and calls
 * that tab's listener, which shows the tab's popup; fold*() and updateStyle(tab) close it again.
 * updateCity / updateDep put the chosen area / department on tabs 0 / 1, which then keep the
 * accent colour while closed.
 */
public class FilterView extends LinearLayout {
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_ACCENT = Color.parseColor("#3576E0");
    private static final int TAB_COUNTRY = 0;
    private static final int TAB_DEPARTMENT = 1;
    private static final int TAB_FILTER = 2;

    private final TextView[] mTabs = new TextView[3];
    private final boolean[] mChosen = new boolean[3];
    private final OnClickListener[] mListeners = new OnClickListener[3];

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int[] labels = {R.string.common_filter_area, R.string.common_filter_department, R.string.common_filter_more};
        for (int i = 0; i < mTabs.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(labels[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(COLOR_NORMAL);
            final int index = i;
            tab.setOnClickListener(v -> open(index, v));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTabs[i] = tab;
        }
    }

    private void open(int index, View v) {
        for (int i = 0; i < mTabs.length; i++) {
            if (i != index) {
                fold(i);
            }
        }
        mTabs[index].setSelected(true);
        mTabs[index].setTextColor(COLOR_ACCENT);
        if (mListeners[index] != null) {
            mListeners[index].onClick(v);
        }
    }

    private void fold(int index) {
        mTabs[index].setSelected(false);
        mTabs[index].setTextColor(mChosen[index] ? COLOR_ACCENT : COLOR_NORMAL);
    }

    public void foldCountry() {
        fold(TAB_COUNTRY);
    }

    public void foldDepartment() {
        fold(TAB_DEPARTMENT);
    }

    public void foldFilter() {
        fold(TAB_FILTER);
    }

    /** Closes tab 0, 1 or 2 (its popup was dismissed). */
    public void updateStyle(int tab) {
        fold(tab);
    }

    /** Listener of the more-filters tab (2). */
    public void setCityListener(OnClickListener listener) {
        mListeners[TAB_FILTER] = listener;
    }

    /** Listener of the department tab (1). */
    public void setProvenceListener(OnClickListener listener) {
        mListeners[TAB_DEPARTMENT] = listener;
    }

    /** Listener of the area tab (0). */
    public void setCountryListener(OnClickListener listener) {
        mListeners[TAB_COUNTRY] = listener;
    }

    /** Shows the chosen area on tab 0. */
    public void updateCity(String city) {
        mTabs[TAB_COUNTRY].setText(city);
        mChosen[TAB_COUNTRY] = true;
        fold(TAB_COUNTRY);
    }

    /** Shows the chosen department on tab 1. */
    public void updateDep(String department) {
        mTabs[TAB_DEPARTMENT].setText(department);
        mChosen[TAB_DEPARTMENT] = true;
        fold(TAB_DEPARTMENT);
    }
}
