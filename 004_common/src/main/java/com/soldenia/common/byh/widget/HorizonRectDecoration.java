/*
 * Puts a band above every row except adapter position 0. getItemOffsets pushes the row down by the
 * band height, and onDraw paints that gap across the full list width.
 */
package com.soldenia.common.byh.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A light grey band (10dp) between the rows of a vertical list, so each row reads as a card.
 */
public class HorizonRectDecoration extends RecyclerView.ItemDecoration {
    private static final int BAND_DP = 10;
    private static final int BAND_COLOR = 0xFFF5F5F5;

    private final Paint mPaint = new Paint();

    public HorizonRectDecoration() {
        mPaint.setColor(BAND_COLOR);
    }

    private static int bandHeight(View view) {
        // 10dp in pixels, so at density 3 this is 30.
        return Math.round(BAND_DP * view.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 and an unknown position (NO_POSITION is -1) get no gap, so the first row sits
        // flush with the top of the list.
        outRect.set(0, position > 0 ? bandHeight(view) : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) > 0) {
                int bottom = child.getTop();
                // The band runs from the list's left edge to its right edge, ignoring padding, and
                // ends at the row's top.
                c.drawRect(0, bottom - bandHeight(child), parent.getWidth(), bottom, mPaint);
            }
        }
    }
}
