/*
 * Builds its whole tree in code: a header row, a seven-column weekday grid, and a seven-column day
 * grid that showMonth empties and refills. Its state is three calendars: mToday (today at
 * midnight, taken once when the view is built), mMonth (the first day of the shown month) and
 * mChosen (the tapped date, kept across months). Every month change and every tap reruns
 * showMonth, which works out each cell's enabled state, selection and colours again from these.
 */
package com.soldenia.common.byh.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soldenia.common.R;

import java.util.Calendar;

/**
 * A month calendar to pick a booking day: the month's title with 上月 / 下月 to move between
 * months (not before the current one), a row of weekdays, then the days. Days before today are
 * greyed out and can't be tapped; the tapped day is highlighted and goes to the listener as
 * (year, month 1-12, day).
 */
public class SubscribeTimeCandlerView extends LinearLayout {
    private static final int WEEK_DAYS = 7;

    private final TextView mTitle;
    private final TextView mPrev;
    private final GridLayout mDays;
    /** First day of the month shown. */
    private final Calendar mMonth = Calendar.getInstance();
    /**
     * Cleared to midnight in the constructor so dates compare as whole days; today itself is then
     * not before it and stays tappable.
     */
    private final Calendar mToday = Calendar.getInstance();
    /**
     * Null until the first tap. It holds a clone of mMonth with its day set, so equals matches the
     * same date when a later showMonth builds it again.
     */
    private Calendar mChosen;
    private OnTimeClickListener mListener;

    public interface OnTimeClickListener {
        void onClick(int year, int month, int day);
    }

    public SubscribeTimeCandlerView(Context context) {
        this(context, null);
    }

    public SubscribeTimeCandlerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        clearTime(mToday);
        // Copies today's midnight and moves to day 1, so the 17th becomes the 1st at 00:00.
        mMonth.setTimeInMillis(mToday.getTimeInMillis());
        mMonth.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        mPrev = headerButton(R.string.common_calendar_prev);
        mPrev.setOnClickListener(v -> moveMonth(-1));
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(color(R.color.black_333333));
        mTitle.setTextSize(16);
        TextView next = headerButton(R.string.common_calendar_next);
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(mPrev);
        header.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        GridLayout weeks = new GridLayout(context);
        weeks.setColumnCount(WEEK_DAYS);
        // The day grid starts on Sunday, so this array needs seven entries with Sunday first for
        // the labels to sit over the right columns.
        for (String week : getResources().getStringArray(R.array.common_calendar_weeks)) {
            TextView view = cell(week);
            view.setTextColor(color(R.color.common_text_gray));
            weeks.addView(view, cellParams());
        }
        addView(weeks, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mDays = new GridLayout(context);
        mDays.setColumnCount(WEEK_DAYS);
        addView(mDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Runs only after every view exists, because showMonth uses mTitle, mPrev and mDays.
        showMonth();
    }

    public void setListener(OnTimeClickListener listener) {
        mListener = listener;
    }

    private void moveMonth(int by) {
        Calendar target = (Calendar) mMonth.clone();
        target.add(Calendar.MONTH, by);
        // Compares months as year*12+month so the check holds across a year boundary. A target
        // before today's month returns with nothing changed, so no past month is ever shown;
        // moving forward has no limit.
        if (target.get(Calendar.YEAR) * 12 + target.get(Calendar.MONTH)
                < mToday.get(Calendar.YEAR) * 12 + mToday.get(Calendar.MONTH)) {
            return;
        }
        mMonth.setTimeInMillis(target.getTimeInMillis());
        showMonth();
    }

    private void showMonth() {
        int year = mMonth.get(Calendar.YEAR);
        int month = mMonth.get(Calendar.MONTH);
        mTitle.setText(getResources().getString(R.string.common_calendar_month, year, month + 1));
        // Disabling 上月 on the current month mirrors the check in moveMonth.
        boolean atCurrent = year == mToday.get(Calendar.YEAR) && month == mToday.get(Calendar.MONTH);
        mPrev.setEnabled(!atCurrent);
        mPrev.setTextColor(color(atCurrent ? R.color.common_text_disabled : R.color.common_primary));

        mDays.removeAllViews();
        // Blank cells before day 1. DAY_OF_WEEK counts Sunday as 1, so a month that starts on
        // Wednesday (4) gets 3 blanks.
        int leading = mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < leading; i++) {
            mDays.addView(cell(""), cellParams());
        }
        // 28 to 31 for this month, leap Februaries included.
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            Calendar date = (Calendar) mMonth.clone();
            date.set(Calendar.DAY_OF_MONTH, day);
            TextView view = cell(String.valueOf(day));
            // Every date here is at midnight, like mToday, so only earlier days count as past and
            // today stays selectable.
            boolean past = date.before(mToday);
            // A chosen date in another month matches no cell here, so that month shows no
            // highlight.
            boolean chosen = mChosen != null && mChosen.equals(date);
            view.setEnabled(!past);
            view.setSelected(chosen);
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(color(chosen ? R.color.common_primary : R.color.white));
            view.setBackground(background);
            view.setTextColor(color(past ? R.color.common_text_disabled : chosen ? R.color.white : R.color.black_333333));
            if (!past) {
                // showMonth runs before the listener, so the highlight has moved by the time the
                // listener acts. The month is passed as 1-12 because Calendar.MONTH counts from 0.
                view.setOnClickListener(v -> {
                    mChosen = date;
                    showMonth();
                    if (mListener != null) {
                        mListener.onClick(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
                                date.get(Calendar.DAY_OF_MONTH));
                    }
                });
            }
            mDays.addView(view, cellParams());
        }
    }

    private TextView headerButton(int text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color(R.color.common_primary));
        int pad = dp(12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        return view;
    }

    private GridLayout.LayoutParams cellParams() {
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        // Width 0 with weight 1 makes the seven columns share the grid's width equally.
        lp.width = 0;
        lp.height = dp(40);
        return lp;
    }

    private static void clearTime(Calendar calendar) {
        // HOUR_OF_DAY rather than HOUR, so the result is midnight whether the time was AM or PM.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private int color(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
