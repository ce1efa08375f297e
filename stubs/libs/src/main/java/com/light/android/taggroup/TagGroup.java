/*
 * Stand-in for TagGroup (com.light.android.taggroup), which no registry serves: only the members the
 * project calls. A ViewGroup that shows strings as tags in wrapping rows; in Mode.CHECKABLE a tap
 * checks or unchecks a tag, and getCheckedIndexList() tells which are checked.
 */
package com.light.android.taggroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TagGroup extends ViewGroup {

    public enum Mode {
        /** Tags are only shown. */
        DISPLAY,
        /** A tap checks or unchecks a tag. */
        CHECKABLE
    }

    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int BACKGROUND = Color.parseColor("#F2F2F2");
    private static final int CHECKED_TEXT_COLOR = Color.WHITE;
    private static final int CHECKED_BACKGROUND = Color.parseColor("#2E82FF");

    private Mode mMode = Mode.DISPLAY;
    private String[] mTags = new String[0];
    private final int mSpacing;
    private final int mPaddingH;
    private final int mPaddingV;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(8);
        mPaddingH = dp(12);
        mPaddingV = dp(5);
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public String[] getTags() {
        return mTags.clone();
    }

    /**
     * Replaces the tags, in the given order (an index in getCheckedIndexList() is a place here); none
     * checked. An array parameter, not varargs, so that Kotlin sees getTags/setTags as a property.
     */
    public void setTags(String[] tags) {
        mTags = tags == null ? new String[0] : tags.clone();
        removeAllViews();
        for (String tag : mTags) {
            TextView tagView = new TextView(getContext());
            tagView.setText(tag);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tagView.setGravity(Gravity.CENTER);
            tagView.setPadding(mPaddingH, mPaddingV, mPaddingH, mPaddingV);
            tagView.setOnClickListener(v -> {
                if (mMode == Mode.CHECKABLE) setChecked(v, !v.isSelected());
            });
            setChecked(tagView, false);
            addView(tagView);
        }
    }

    /** setTags for a list of strings written out (setTags("a", "b")). */
    public void setTags(String tag, String... more) {
        String[] tags = new String[more.length + 1];
        tags[0] = tag;
        System.arraycopy(more, 0, tags, 1, more.length);
        setTags(tags);
    }

    public void clearChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            setChecked(getChildAt(i), false);
        }
    }

    /** Places of the checked tags, in ascending order. */
    public List<Integer> getCheckedIndexList() {
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) checked.add(i);
        }
        return checked;
    }

    private void setChecked(View tagView, boolean checked) {
        tagView.setSelected(checked);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        background.setColor(checked ? CHECKED_BACKGROUND : BACKGROUND);
        tagView.setBackground(background);
        ((TextView) tagView).setTextColor(checked ? CHECKED_TEXT_COLOR : TEXT_COLOR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            if (lineWidth > 0 && lineWidth + mSpacing + childWidth > maxLineWidth) {
                widest = Math.max(widest, lineWidth);
                height += lineHeight + mSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mSpacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        widest = Math.max(widest, lineWidth);
        height += lineHeight;

        int width = widest + getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            x += childWidth + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
