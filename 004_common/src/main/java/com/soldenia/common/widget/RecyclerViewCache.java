package com.soldenia.common.widget;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The list views of the screens that are in front, put while a screen is resumed and removed when it stops.
 */
public class RecyclerViewCache {
    private static final RecyclerViewCache sInstance = new RecyclerViewCache();
    private final List<ViewGroup> mViews = new ArrayList<>();

    public static RecyclerViewCache getInstance() {
        return sInstance;
    }

    public void putView(ViewGroup view) {
        if (!mViews.contains(view)) {
            mViews.add(view);
        }
    }

    public void removeView(ViewGroup view) {
        mViews.remove(view);
    }
}
