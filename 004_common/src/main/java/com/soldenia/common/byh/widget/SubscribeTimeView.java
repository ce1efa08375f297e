/*
 * Builds its whole layout in code: a scroll row of date chips without a scroll bar, a four-column
 * grid of time chips, and a centred no-times message. mDateViews and mTimeViews mirror the chips
 * in each container, so chooseDate and the time tap handler can re-mark every sibling and leave
 * one highlighted. bindDate reports its chosen date through the listener at once, so setListener
 * must come before it or that first choice goes unheard.
 */
package com.soldenia.common.byh.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soldenia.common.R;
import com.soldenia.common.byh.entity.SubscribeTimeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a booking date and time of an expert: a row of the bookable dates (bindDate), and under
 * it the bookable times of the chosen date (bindTime). The chosen date and time are highlighted.
 * Tapping a date chooses it and tells onClickDate (so its times can be fetched); binding the dates
 * chooses the initialize date if it is among them, else the first, and tells onClickDate too.
 * Tapping a time tells onClickTime.
 */
public class SubscribeTimeView extends LinearLayout {
    /**
     * With the weighted zero-width column specs in bindTime, each of the four columns gets a
     * quarter of the row.
     */
    private static final int TIME_COLUMNS = 4;

    private final LinearLayout mDateRow;
    private final GridLayout mTimeGrid;
    private final TextView mNoTime;
    private final List<TextView> mDateViews = new ArrayList<>();
    private final List<TextView> mTimeViews = new ArrayList<>();
    private OnDateClickListener mListener;
    /**
     * Kept so a later bindDate can preselect it, matched by exact string equality with a chip's
     * text.
     */
    private String mInitializeDate;

    public interface OnDateClickListener {
        void onClickDate(String date);

        void onClickTime(String time);
    }

    public SubscribeTimeView(Context context) {
        this(context, null);
    }

    public SubscribeTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        mDateRow = new LinearLayout(context);
        scroll.addView(mDateRow);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTimeGrid = new GridLayout(context);
        mTimeGrid.setColumnCount(TIME_COLUMNS);
        LayoutParams gridParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        gridParams.topMargin = dp(12);
        addView(mTimeGrid, gridParams);
        mNoTime = new TextView(context);
        mNoTime.setText(R.string.common_subscribe_no_time);
        mNoTime.setTextColor(ContextCompat.getColor(context, R.color.common_text_gray));
        mNoTime.setGravity(Gravity.CENTER);
        mNoTime.setPadding(0, dp(16), 0, dp(16));
        mNoTime.setVisibility(GONE);
        addView(mNoTime, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnDateClickListener listener) {
        mListener = listener;
    }

    /** The date chosen when the dates are bound, if it is among them (and at once, if they are). */
    public void setInitializeDate(String date) {
        mInitializeDate = date;
        // Each matching chip is chosen in turn, so duplicates call onClickDate once each and the
        // last stays marked; with no chips bound nothing happens.
        for (TextView view : mDateViews) {
            if (view.getText().toString().equals(date)) {
                chooseDate(view);
            }
        }
    }

    public void bindDate(List<String> dates) {
        mDateRow.removeAllViews();
        mDateViews.clear();
        // Null or empty clears the row and returns without calling onClickDate; the time grid and
        // its message keep what they showed.
        if (dates == null || dates.isEmpty()) {
            return;
        }
        TextView initial = null;
        for (String date : dates) {
            TextView view = chip(date);
            view.setOnClickListener(v -> chooseDate((TextView) v));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = dp(8);
            mDateRow.addView(view, lp);
            mDateViews.add(view);
            // A null mInitializeDate never matches here, so the first chip is used.
            if (date.equals(mInitializeDate)) {
                initial = view;
            }
        }
        // Runs after all chips are added so chooseDate can unmark every sibling; e.g. dates [A, B,
        // C] with initialize date B marks and reports B.
        chooseDate(initial != null ? initial : mDateViews.get(0));
    }

    public void bindTime(List<SubscribeTimeEntity> times) {
        mTimeGrid.removeAllViews();
        mTimeViews.clear();
        // A non-empty list hides the message even if an earlier date showed it.
        boolean none = times == null || times.isEmpty();
        mNoTime.setVisibility(none ? VISIBLE : GONE);
        if (none) {
            return;
        }
        for (SubscribeTimeEntity entity : times) {
            TextView view = chip(entity.getConsultationTime());
            // Each tap re-marks every time chip so only the tapped one is highlighted, then
            // reports its text; the choice is lost when bindTime rebuilds the grid.
            view.setOnClickListener(v -> {
                for (TextView other : mTimeViews) {
                    mark(other, other == v);
                }
                if (mListener != null) {
                    mListener.onClickTime(((TextView) v).getText().toString());
                }
            });
            // Undefined row and column let chips flow left to right, wrapping after four; weight 1
            // with width 0 shares the row equally.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            mTimeGrid.addView(view, lp);
            mTimeViews.add(view);
        }
    }

    private void chooseDate(TextView chosen) {
        for (TextView view : mDateViews) {
            mark(view, view == chosen);
        }
        if (mListener != null) {
            mListener.onClickDate(chosen.getText().toString());
        }
    }

    private TextView chip(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setPadding(dp(12), dp(8), dp(12), dp(8));
        // Fresh date and time chips show no choice until chooseDate or a tap marks one.
        mark(view, false);
        return view;
    }

    /** Chosen: white on the primary colour; else dark grey on light grey. */
    private void mark(View view, boolean chosen) {
        // Callers pass only chips, which the TextView cast below relies on.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        background.setColor(ContextCompat.getColor(getContext(), chosen ? R.color.common_primary : R.color.common_bg_gray));
        view.setBackground(background);
        view.setSelected(chosen);
        ((TextView) view).setTextColor(ContextCompat.getColor(getContext(), chosen ? R.color.white : R.color.black_333333));
    }

    private int dp(int value) {
        // Rounds to nearest: at density 2.75, dp(12) gives 33 and dp(4) gives 11.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
