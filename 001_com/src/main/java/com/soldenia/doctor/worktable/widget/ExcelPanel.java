package com.soldenia.doctor.worktable.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A grid with fixed titles: the half-day titles stay at the left while the dates (columns, each with
 * its title on top) scroll sideways. Its CustomAdapter supplies the titles and cells; the grid is
 * redrawn whenever the adapter's data changes.
 */
public class ExcelPanel extends LinearLayout {

    private static final int CELL_WIDTH_DP = 72;
    private static final int CELL_HEIGHT_DP = 44;
    private static final int EDGE_WIDTH_DP = 12;
    private static final int LINE_DP = 1;

    private final LinearLayout mFixedColumn;
    private final HorizontalScrollView mScroll;
    private final LinearLayout mColumns;
    private CustomAdapter mAdapter;

    public ExcelPanel(Context context) {
        this(context, null);
    }

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFFDDDDDD);
        mFixedColumn = new LinearLayout(context);
        mFixedColumn.setOrientation(VERTICAL);
        addView(mFixedColumn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mScroll = new HorizontalScrollView(context);
        mScroll.setHorizontalScrollBarEnabled(false);
        mColumns = new LinearLayout(context);
        mColumns.setOrientation(HORIZONTAL);
        mScroll.addView(mColumns);
        addView(mScroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setAdapter(CustomAdapter adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        rebuild();
    }

    /**
     * Keeps the same dates in view after count dates were put in front of the ones shown (a week of
     * history loaded at the start).
     */
    public void addHistorySize(int count) {
        int shift = count * (dp(CELL_WIDTH_DP) + dp(LINE_DP));
        int target = mScroll.getScrollX() + shift;
        mScroll.post(() -> mScroll.scrollTo(target, 0));
    }

    void rebuild() {
        mFixedColumn.removeAllViews();
        mColumns.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int rows = mAdapter.getHalfDayCount();
        mFixedColumn.addView(mAdapter.createCornerView(), cell(CELL_WIDTH_DP));
        for (int row = 0; row < rows; row++) {
            mFixedColumn.addView(mAdapter.createHalfDayTitle(row), cell(CELL_WIDTH_DP));
        }
        if (mAdapter.hasHeader()) {
            mColumns.addView(edgeColumn(rows));
        }
        for (int column = 0; column < mAdapter.getDateCount(); column++) {
            LinearLayout dateColumn = column();
            dateColumn.addView(mAdapter.createDateTitle(column), cell(CELL_WIDTH_DP));
            for (int row = 0; row < rows; row++) {
                dateColumn.addView(mAdapter.createCell(row, column), cell(CELL_WIDTH_DP));
            }
            mColumns.addView(dateColumn);
        }
        if (mAdapter.hasFooter()) {
            mColumns.addView(edgeColumn(rows));
        }
    }

    private View edgeColumn(int rows) {
        LinearLayout edge = column();
        for (int row = 0; row <= rows; row++) {
            edge.addView(mAdapter.createEdgeMarker(), cell(EDGE_WIDTH_DP));
        }
        return edge;
    }

    private LinearLayout column() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        return column;
    }

    /** A cell's size, with a one-line gap (the panel's ground shows through as grid lines). */
    private LayoutParams cell(int widthDp) {
        LayoutParams params = new LayoutParams(dp(widthDp), dp(CELL_HEIGHT_DP));
        params.setMargins(0, 0, dp(LINE_DP), dp(LINE_DP));
        return params;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
