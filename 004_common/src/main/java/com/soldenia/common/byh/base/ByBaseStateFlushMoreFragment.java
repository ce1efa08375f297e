package com.soldenia.common.byh.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soldenia.common.R;

import java.util.List;

/**
 * A paged list page with a state page: when the first page is empty, or fails while the list
 * has no rows, the content view (showContentLayout()) makes way for a page that says so; a tap
 * on it loads the first page again. Rows coming back bring the content back.
 */
public abstract class ByBaseStateFlushMoreFragment<T> extends BaseFlushMoreFragment<T> {

    private View mContentView;
    private View mStateView;

    /**
     * The id of the view the state page stands in for; by default the list's refresh layout (or
     * the list itself when it has none).
     */
    public int showContentLayout() {
        return (vRefreshLayout != null ? vRefreshLayout : vRecyclerView).getId();
    }

    @Override
    public void bindData(List<T> datas) {
        super.bindData(datas);
        showContent();
    }

    @Override
    public void noData() {
        super.noData();
        showState(false);
    }

    @Override
    public void error() {
        super.error();
        if (mAdapter == null || mAdapter.getData().isEmpty()) {
            showState(true);
        }
    }

    private void showContent() {
        if (mStateView != null) {
            mStateView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    private void showState(boolean error) {
        if (mStateView == null && !addStateView()) {
            return;
        }
        ImageView image = mStateView.findViewById(R.id.vStateImage);
        TextView text = mStateView.findViewById(R.id.vStateText);
        image.setImageResource(error ? R.drawable.common_state_error : R.drawable.common_state_empty);
        text.setText(error ? R.string.common_state_error : R.string.common_state_empty);
        mContentView.setVisibility(View.GONE);
        mStateView.setVisibility(View.VISIBLE);
    }

    /** Puts the state page beside the content view, in its place and with its layout. */
    private boolean addStateView() {
        View content = rootView.findViewById(showContentLayout());
        if (content == null) {
            content = vRefreshLayout != null ? vRefreshLayout : vRecyclerView;
        }
        if (!(content.getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        View state = LayoutInflater.from(mContext).inflate(R.layout.common_state_page, parent, false);
        state.setOnClickListener(v -> flushOrLoad(false));
        parent.addView(state, parent.indexOfChild(content) + 1, copyOf(content.getLayoutParams()));
        mContentView = content;
        mStateView = state;
        return true;
    }

    private static ViewGroup.LayoutParams copyOf(ViewGroup.LayoutParams lp) {
        if (lp instanceof ConstraintLayout.LayoutParams) {
            return new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) lp);
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            return new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) lp);
        } else if (lp instanceof LinearLayout.LayoutParams) {
            return new LinearLayout.LayoutParams((LinearLayout.LayoutParams) lp);
        } else if (lp instanceof FrameLayout.LayoutParams) {
            return new FrameLayout.LayoutParams((FrameLayout.LayoutParams) lp);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new ViewGroup.LayoutParams(lp);
    }
}
