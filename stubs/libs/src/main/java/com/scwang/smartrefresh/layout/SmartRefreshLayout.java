/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry serves
 * in this version: only the members the project calls.
 */
package com.scwang.smartrefresh.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Dragging down while the content is at its top, or up while it is at its
 * end, by more than PULL_DP and letting go starts a refresh or a load-more: the listener is called
 * once and no other starts until finishRefresh() / finishLoadmore(). The content follows the finger
 * at half speed while pulled; there is no header or footer view.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int PULL_DP = 60;

    private final int mTouchSlop;
    private final float mPullDistance;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mRefreshing;
    private boolean mLoading;

    private float mDownY;
    /** 1: pulling down (refresh), -1: pulling up (load-more), 0: not pulling. */
    private int mPull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = PULL_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    /** Ends the refresh in progress, so the next pull down refreshes again. */
    public void finishRefresh() {
        // Here finishRefresh only clears the flag at once, with nothing to animate; the library's
        // finishRefresh also scrolls its header view back closed.
        mRefreshing = false;
    }

    /** Ends the load-more in progress, so the next pull up loads again. */
    public void finishLoadmore() {
        // Like finishRefresh here, this only clears the flag; the library also closes its footer
        // view.
        mLoading = false;
    }

    /**
     * Only the first child is treated as content; any other child is neither measured nor laid out
     * here, whereas the library accepts up to three children, read as header, content and footer.
     */
    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Which pull dy starts, if any: 1 refresh, -1 load-more, 0 none. */
    private int pullFor(float dy) {
        View content = content();
        if (content == null || mRefreshing || mLoading || Math.abs(dy) <= mTouchSlop) {
            return 0;
        }
        if (dy > 0 && mRefreshListener != null && !canScroll(content, -1)) {
            return 1;
        }
        if (dy < 0 && mLoadmoreListener != null && !canScroll(content, 1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) {
                    mPull = pullFor(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mPull != 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) {
                    mPull = pullFor(dy);
                }
                if (mPull != 0 && content != null) {
                    content.setTranslationY(mPull > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int pull = mPull;
                endPull(content);
                if (pull > 0 && dy >= mPullDistance) {
                    mRefreshing = true;
                    mRefreshListener.onRefresh(this);
                } else if (pull < 0 && -dy >= mPullDistance) {
                    mLoading = true;
                    mLoadmoreListener.onLoadmore(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                endPull(content);
                return true;
            default:
                return true;
        }
    }

    private void endPull(View content) {
        mPull = 0;
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
