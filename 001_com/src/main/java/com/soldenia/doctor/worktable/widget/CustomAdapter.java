package com.soldenia.doctor.worktable.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.entity.ScheduleCalendarCellEntity;
import com.soldenia.doctor.worktable.entity.ScheduleCalendarColTitleEntity;
import com.soldenia.doctor.worktable.entity.ScheduleCalendarRowTitleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the schedule grid (ExcelPanel): one column per date (its title shows the date and the
 * weekday), one row per half-day (上午, 下午), and cells.get(row).get(column) for each half-day of
 * each date. A cell with status 1 shows its label and count on a coloured ground; status 0 is empty.
 * enableHeader() and enableFooter() put a marker column before the first and after the last date,
 * the ends where earlier and later weeks join the grid.
 */
public class CustomAdapter {

    private final Activity mActivity;
    private List<ScheduleCalendarColTitleEntity> mHalfDays = new ArrayList<>();
    private List<ScheduleCalendarRowTitleEntity> mDates = new ArrayList<>();
    private List<List<ScheduleCalendarCellEntity>> mCells = new ArrayList<>();
    private boolean mHeader;
    private boolean mFooter;
    private ExcelPanel mPanel;

    public CustomAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * The half-day titles, the date titles and the cells (one list per half-day, one cell per date);
     * the grid is redrawn from them.
     */
    public void setAllData(List<ScheduleCalendarColTitleEntity> colTitles,
                           List<ScheduleCalendarRowTitleEntity> rowTitles,
                           List<List<ScheduleCalendarCellEntity>> cells) {
        mHalfDays = colTitles;
        mDates = rowTitles;
        mCells = cells;
        notifyChanged();
    }

    /** Shows the marker column before the first date. */
    public void enableHeader() {
        mHeader = true;
        notifyChanged();
    }

    /** Shows the marker column after the last date. */
    public void enableFooter() {
        mFooter = true;
        notifyChanged();
    }

    void attach(ExcelPanel panel) {
        mPanel = panel;
    }

    int getDateCount() {
        return mDates.size();
    }

    int getHalfDayCount() {
        return mHalfDays.size();
    }

    boolean hasHeader() {
        return mHeader;
    }

    boolean hasFooter() {
        return mFooter;
    }

    View createCornerView() {
        return text("", Color.WHITE, R.color.color_333333);
    }

    View createDateTitle(int column) {
        ScheduleCalendarRowTitleEntity date = mDates.get(column);
        return text(date.getDateString() + "\n" + date.getWeekString(), Color.WHITE, R.color.color_333333);
    }

    View createHalfDayTitle(int row) {
        return text(mHalfDays.get(row).getRoomTypeName(), Color.WHITE, R.color.color_333333);
    }

    View createCell(int row, int column) {
        List<ScheduleCalendarCellEntity> halfDay = row < mCells.size() ? mCells.get(row) : null;
        ScheduleCalendarCellEntity cell = halfDay != null && column < halfDay.size() ? halfDay.get(column) : null;
        if (cell == null || cell.getStatus() != 1) {
            return text("", Color.WHITE, R.color.color_333333);
        }
        return text(cell.getBookingName() + "\n" + cell.getChannelName(),
                ContextCompat.getColor(mActivity, R.color.color_3576E0), R.color.white);
    }

    View createEdgeMarker() {
        return text("", ContextCompat.getColor(mActivity, R.color.color_FFF3E0), R.color.color_333333);
    }

    private TextView text(String text, int background, int textColorRes) {
        TextView view = new TextView(mActivity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(12);
        view.setBackgroundColor(background);
        view.setTextColor(ContextCompat.getColor(mActivity, textColorRes));
        return view;
    }

    private void notifyChanged() {
        if (mPanel != null) {
            mPanel.rebuild();
        }
    }
}
