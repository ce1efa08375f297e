/*
 * Stand-in for TagFlowLayout (com.zhy.view.flowlayout, hongyangAndroid's flowlayout-lib), which no
 * registry serves: a FlowLayout that shows a TagAdapter's views. A tap on a tag toggles its selection
 * (the adapter hears onSelected / unSelected), then the OnTagClickListener hears the tap.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private final Set<Integer> mSelected = new HashSet<>();

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /** Shows the adapter's items, none selected. */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mSelected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setOnClickListener(v -> onTagTapped(v, position));
            addView(tagView);
        }
    }

    @SuppressWarnings("unchecked")
    private void onTagTapped(View view, int position) {
        if (mSelected.remove(position)) {
            view.setSelected(false);
            mTagAdapter.unSelected(position, view);
        } else {
            mSelected.add(position);
            view.setSelected(true);
            mTagAdapter.onSelected(position, view);
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(view, position, this);
        }
    }
}
