/*
 * Builds a horizontal two-column picker whose item views all come from a RelationMoveAdapter; each
 * column is a vertical LinearLayout inside its own ScrollView. setAdapter links the adapter, which
 * calls back into fillAll and fillRight to draw. fillAll fills the left column and then the right
 * one, and fillRight also hands the new right views to the adapter's cache. A left tap restyles
 * the old and new choice, lets the adapter switch its right list, redraws the right column and
 * then calls the left listener. A right tap only restyles and notifies. The drawing methods need
 * an adapter set first.
 */
package com.soldenia.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soldenia.common.widget.adapter.RelationMoveAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-column picker: a left list and, beside it, the right list that belongs to the chosen left
 * item (province and cities, department and sub-departments). The adapter gives the items; a tap
 * on a left item chooses it, redraws the right list and tells the left listener; a tap on a right
 * item marks it and tells the right listener. Listeners get the tapped view, its position, its
 * code (the view's tag as text) and its name (its text).
 */
public class RelationMoveLayout extends LinearLayout {
    private final LinearLayout mLeftColumn;
    private final LinearLayout mRightColumn;
    private RelationMoveAdapter<?> mAdapter;
    private OnItemClickListener mLeftListener;
    private OnItemClickListener mRightListener;
    /**
     * Index of the chosen left child; fillAll resets it to 0.
     */
    private int mLeftSelected;
    /**
     * Index of the marked right child, or -1 when none is marked, as after each fillRight.
     */
    private int mRightSelected = -1;

    public RelationMoveLayout(Context context) {
        this(context, null);
    }

    public RelationMoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        mLeftColumn = addColumn(2);
        mRightColumn = addColumn(3);
    }

    private LinearLayout addColumn(float weight) {
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        scroll.addView(column, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width 0 with weights 2 and 3 splits the row's width, e.g. 500 px gives 200 px to the
        // left column and 300 px to the right.
        addView(scroll, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight));
        return column;
    }

    public void setAdapter(RelationMoveAdapter<?> adapter) {
        mAdapter = adapter;
        mLeftColumn.removeAllViews();
        mRightColumn.removeAllViews();
        // attach draws at once only if flushView was called before; otherwise the columns stay
        // empty until the adapter flushes.
        adapter.attach(this);
    }

    public void setLeftOnItemClickListener(OnItemClickListener listener) {
        mLeftListener = listener;
    }

    public void setRightOnItemClickListener(OnItemClickListener listener) {
        mRightListener = listener;
    }

    /** Redraws both columns with the first left item chosen (called through the adapter's flushView). */
    public void fillAll() {
        mLeftSelected = 0;
        mLeftColumn.removeAllViews();
        int size = mAdapter.getLeftSize();
        for (int i = 0; i < size; i++) {
            // The adapter makes a fresh view for every position, since each one is added to the
            // column.
            View item = mAdapter.getLeftItem();
            mAdapter.fullLeftView(i, null, item);
            if (i == mLeftSelected) {
                mAdapter.leftSelectedStyle(item);
            } else {
                mAdapter.leftDefaultStyle(item);
            }
            final int position = i;
            // The position is captured per item, so a click reports the index that item was built
            // for.
            item.setOnClickListener(v -> chooseLeft(position));
            mLeftColumn.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        fillRight();
    }

    /** Redraws the right column from the adapter, nothing marked (called through updateRightView). */
    public void fillRight() {
        mRightSelected = -1;
        mRightColumn.removeAllViews();
        List<View> views = new ArrayList<>();
        int size = mAdapter.getRightSize();
        for (int i = 0; i < size; i++) {
            View item = mAdapter.getRightItem();
            mAdapter.fullRightView(i, null, item);
            mAdapter.rightDefaultStyle(item);
            final int position = i;
            item.setOnClickListener(v -> chooseRight(position));
            mRightColumn.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            views.add(item);
        }
        // Keeps the adapter's cache in step with the column, so the cached view at index i is the
        // child at position i.
        mAdapter.cacheRightViews(views);
    }

    private void chooseLeft(int position) {
        View previous = mLeftColumn.getChildAt(mLeftSelected);
        // Guards against an index that has no child, e.g. when the left column is empty.
        if (previous != null) {
            mAdapter.leftDefaultStyle(previous);
        }
        mLeftSelected = position;
        View item = mLeftColumn.getChildAt(position);
        mAdapter.leftSelectedStyle(item);
        // The adapter must switch its right list before fillRight asks it for sizes and views. The
        // listener runs last, so it sees the redrawn right column.
        mAdapter.updateRightEvent(position);
        fillRight();
        if (mLeftListener != null) {
            mLeftListener.onItemClick(item, position, codeOf(item), nameOf(item));
        }
    }

    private void chooseRight(int position) {
        // Tapping the marked item again resets it, marks it again and notifies the listener again.
        if (mRightSelected >= 0 && mRightSelected < mRightColumn.getChildCount()) {
            mAdapter.rightDefaultStyle(mRightColumn.getChildAt(mRightSelected));
        }
        mRightSelected = position;
        View item = mRightColumn.getChildAt(position);
        mAdapter.rightSelectedStyle(item);
        if (mRightListener != null) {
            mRightListener.onItemClick(item, position, codeOf(item), nameOf(item));
        }
    }

    private static String codeOf(View item) {
        Object tag = item.getTag();
        // A tag such as the Integer 11 is reported as "11"; a view with no tag gives an empty
        // code.
        return tag == null ? "" : String.valueOf(tag);
    }

    private static String nameOf(View item) {
        TextView text = firstText(item);
        return text == null ? "" : text.getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView in child order, the view itself included;
     * it returns null when there is none.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String code, String name);
    }
}
