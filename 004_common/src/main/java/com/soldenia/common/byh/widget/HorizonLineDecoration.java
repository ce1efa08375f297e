/*
 * Reserves and paints a divider below each row of a RecyclerView except the final one.
 * getItemOffsets opens a gap under a row and onDraw fills that same gap with the paint. Both use
 * isLast and lineHeight, so the gap and the line always match.
 */
package com.soldenia.common.byh.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin grey line under every row of a vertical list but the last.
 */
public class HorizonLineDecoration extends RecyclerView.ItemDecoration {
    private static final int LINE_COLOR = 0xFFE5E5E5;

    private final Paint mPaint = new Paint();

    public HorizonLineDecoration() {
        mPaint.setColor(LINE_COLOR);
    }

    private static int lineHeight(View view) {
        // One dp rounded to pixels and never below 1: at density 0.75 it is round(0.75) = 1, and
        // at 2.75 it is 3.
        return Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
    }

    private static boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // A row whose adapter position is unknown, or a list with no adapter, counts as last, so
        // it gets neither a gap nor a line.
        return adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : lineHeight(view));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // The line starts at the child's bottom, inside the gap getItemOffsets reserved, and
            // spans the list's width inside its padding.
            int top = child.getBottom();
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                    top + lineHeight(child), mPaint);
        }
    }
}
