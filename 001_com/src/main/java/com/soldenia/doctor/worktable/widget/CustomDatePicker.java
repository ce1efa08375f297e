/*
 * Builds a Dialog of NumberPicker wheels at each show() and keeps one Calendar, mSelected, as the
 * pick. A wheel turn reads all the wheels into it (readWheels), clamps it to the start and end,
 * then re-derives every wheel's range and value from it (refreshWheels). A wheel's range is cut
 * short only where the wheels before it sit on the start's or the end's own value.
 * showSpecificTime must be called before show(), because the wheels are built there; "确定" formats
 * mSelected and hands the text to the ResultHandler.
 */
package com.soldenia.doctor.worktable.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog that picks a date, or a date and time (showSpecificTime), between a start and an end
 * ("yyyy-MM-dd HH:mm"). "确定" hands the pick to the ResultHandler as "yyyy-MM-dd HH:mm"; without
 * the time wheels the time part is the one of the time the dialog opened at.
 */
public class CustomDatePicker {

    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    /** Receives the picked time, "yyyy-MM-dd HH:mm". */
    public interface ResultHandler {
        void handle(String time);
    }

    /** Told when the dialog opens and when it closes (picked or cancelled). */
    public interface DialogShowOrDismiss {
        void show();

        void dismiss();
    }

    private final Context mContext;
    private final String mTitle;
    private final ResultHandler mHandler;
    private final DialogShowOrDismiss mShowOrDismiss;
    private final Calendar mStart;
    private final Calendar mEnd;
    /**
     * The pick itself lives only here, and the wheels merely display it; it starts as now, but
     * show() replaces it.
     */
    private final Calendar mSelected = Calendar.getInstance();
    private boolean mShowSpecificTime = true;
    private boolean mIsLoop = true;

    /**
     * These are null until show() builds them, and mHour and mMinute stay null when the time
     * wheels are off, which is why readWheels and refreshWheels test mShowSpecificTime before
     * touching them.
     */
    private NumberPicker mYear, mMonth, mDay, mHour, mMinute;

    public CustomDatePicker(Context context, String title, ResultHandler handler, String startDate,
                            String endDate, DialogShowOrDismiss showOrDismiss) {
        mContext = context;
        mTitle = title;
        mHandler = handler;
        mShowOrDismiss = showOrDismiss;
        mStart = parse(startDate);
        mEnd = parse(endDate);
        // An equal start and end is allowed and pins every wheel to one value; only a start later
        // than the end is refused.
        if (mStart.after(mEnd)) {
            throw new IllegalArgumentException("start " + startDate + " is after end " + endDate);
        }
    }

    /** Whether hours and minutes can be picked too (on by default). */
    public void showSpecificTime(boolean show) {
        mShowSpecificTime = show;
    }

    /** Whether the wheels run round from their last value to their first (on by default). */
    public void setIsLoop(boolean isLoop) {
        mIsLoop = isLoop;
    }

    /** Opens the dialog at the given time ("yyyy-MM-dd HH:mm", more is ignored), kept in range. */
    public void show(String time) {
        // mSelected is final, so the time is copied into it; an unreadable time opens at the
        // present minute, and clamping then pulls it into range.
        mSelected.setTime(parse(time).getTime());
        clampSelected();

        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        content.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        content.addView(title);

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        mYear = addWheel(wheels, "%04d");
        mMonth = addWheel(wheels, "%02d");
        mDay = addWheel(wheels, "%02d");
        if (mShowSpecificTime) {
            mHour = addWheel(wheels, "%02d");
            mMinute = addWheel(wheels, "%02d");
        }
        content.addView(wheels);

        Dialog dialog = new Dialog(mContext);
        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(mContext);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button ok = new Button(mContext);
        ok.setText("确定");
        // The text comes straight from mSelected, which each wheel turn has already read and
        // clamped, so no wheel is read here.
        ok.setOnClickListener(v -> {
            String picked = format(mSelected);
            dialog.dismiss();
            if (mHandler != null) {
                mHandler.handle(picked);
            }
        });
        buttons.addView(cancel, weighted());
        buttons.addView(ok, weighted());
        content.addView(buttons);

        // Ranges and values must be in place before the dialog shows, since a new NumberPicker
        // starts with a 0..0 range.
        refreshWheels();
        dialog.setContentView(content);
        // Both listeners are attached to the dialog itself, so they fire however it closes: 取消, 确定
        // or any other dismissal.
        dialog.setOnShowListener(d -> {
            if (mShowOrDismiss != null) {
                mShowOrDismiss.show();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (mShowOrDismiss != null) {
                mShowOrDismiss.dismiss();
            }
        });
        dialog.show();
    }

    private NumberPicker addWheel(LinearLayout parent, String format) {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setFormatter(value -> String.format(Locale.CHINA, format, value));
        // Keeps the picker's inner text field from taking focus, so the wheel can only be
        // scrolled, not typed into.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Every turn rebuilds the selection and then all the ranges; the setValue calls in
        // refreshWheels do not call this listener again, so there is no loop.
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            readWheels();
            refreshWheels();
        });
        parent.addView(wheel, weighted());
        return wheel;
    }

    /**
     * Takes the wheels' values as the selection (a day past the month's end becomes its last day).
     */
    private void readWheels() {
        int year = mYear.getValue();
        // The month wheel shows 1 to 12, while Calendar months run from 0.
        int month = mMonth.getValue() - 1;
        Calendar firstOfMonth = Calendar.getInstance();
        firstOfMonth.clear();
        firstOfMonth.set(year, month, 1);
        // For example, a day wheel on 31 gives 30 when the month turns to April, and 28 for
        // February 2023.
        int day = Math.min(mDay.getValue(), firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Without time wheels, the hour and minute of the current selection carry over, so the
        // time opened at is kept unless clamping moves it.
        int hour = mShowSpecificTime ? mHour.getValue() : mSelected.get(Calendar.HOUR_OF_DAY);
        int minute = mShowSpecificTime ? mMinute.getValue() : mSelected.get(Calendar.MINUTE);
        // clear() resets every field before set(), so nothing of the old selection, such as
        // seconds, survives.
        mSelected.clear();
        mSelected.set(year, month, day, hour, minute);
        // Example: with start 2024-03-15 10:30, turning the year from 2025 back to 2024 while on
        // 2025-01-10 gives 2024-01-10, which is before the start, so the selection jumps to
        // 2024-03-15 10:30.
        clampSelected();
    }

    /** Sets each wheel's range from the start, the end and the wheels before it, then its value. */
    private void refreshWheels() {
        int year = mSelected.get(Calendar.YEAR);
        int month = mSelected.get(Calendar.MONTH) + 1;
        int day = mSelected.get(Calendar.DAY_OF_MONTH);
        // Each flag needs the one above it, so startDay is true only on the start's exact year,
        // month and day; only then are the smaller wheels cut at the start's values.
        boolean startYear = year == mStart.get(Calendar.YEAR);
        boolean endYear = year == mEnd.get(Calendar.YEAR);
        boolean startMonth = startYear && month == mStart.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == mEnd.get(Calendar.MONTH) + 1;
        boolean startDay = startMonth && day == mStart.get(Calendar.DAY_OF_MONTH);
        boolean endDay = endMonth && day == mEnd.get(Calendar.DAY_OF_MONTH);

        setRange(mYear, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR), year);
        // Example with start 2024-03-15 10:30 and that same selection: months 3..12, days 15..31,
        // hours 10..23 and minutes 30..59. Moving to the 20th opens hours to 0..23 and minutes to
        // 0..59.
        setRange(mMonth, startYear ? mStart.get(Calendar.MONTH) + 1 : 1,
                endYear ? mEnd.get(Calendar.MONTH) + 1 : 12, month);
        setRange(mDay, startMonth ? mStart.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? mEnd.get(Calendar.DAY_OF_MONTH)
                        : mSelected.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        if (mShowSpecificTime) {
            int hour = mSelected.get(Calendar.HOUR_OF_DAY);
            boolean startHour = startDay && hour == mStart.get(Calendar.HOUR_OF_DAY);
            boolean endHour = endDay && hour == mEnd.get(Calendar.HOUR_OF_DAY);
            setRange(mHour, startDay ? mStart.get(Calendar.HOUR_OF_DAY) : 0,
                    endDay ? mEnd.get(Calendar.HOUR_OF_DAY) : 23, hour);
            setRange(mMinute, startHour ? mStart.get(Calendar.MINUTE) : 0,
                    endHour ? mEnd.get(Calendar.MINUTE) : 59, mSelected.get(Calendar.MINUTE));
        }
    }

    private void setRange(NumberPicker wheel, int min, int max, int value) {
        // When the new minimum is above the wheel's current maximum, the maximum is raised first,
        // so the minimum never passes the maximum between the two calls; for example, days 1..15
        // going to 20..31 set max 31 before min 20.
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        // The value is set last, once the range that contains it is in place.
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(mIsLoop);
    }

    private void clampSelected() {
        // The bounds are inclusive, so a selection equal to the start or the end is kept as it is.
        if (mSelected.before(mStart)) {
            mSelected.setTime(mStart.getTime());
        } else if (mSelected.after(mEnd)) {
            mSelected.setTime(mEnd.getTime());
        }
    }

    /** Reads "yyyy-MM-dd HH:mm" at the start of the text; other text gives the present minute. */
    private static Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        if (time != null) {
            // The ParsePosition form returns null instead of throwing on unreadable text and stops
            // after the pattern, so trailing text such as seconds is ignored. Lenient parsing, the
            // default, rolls impossible dates over: 2024-02-30 08:00 becomes 2024-03-01 08:00.
            date = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time.trim(), new ParsePosition(0));
        }
        if (date != null) {
            calendar.setTime(date);
        }
        // Seconds and milliseconds are zeroed so that the start, the end and the selection compare
        // at minute precision.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(calendar.getTime());
    }

    private int dp(int value) {
        // For example, 16 dp on a density-3 screen gives 48 px.
        return Math.round(value * mContext.getResources().getDisplayMetrics().density);
    }

    /** Layout params that share a row's width equally. */
    private static LinearLayout.LayoutParams weighted() {
        // Zero width with weight 1 makes every child take an equal share of the row, whatever the
        // width of its own content.
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }
}
