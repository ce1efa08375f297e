package com.soldenia.common.byh.widget;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The empty-page kinds and click listeners of the screens that are in front, put while a screen
 * is resumed and removed when it stops.
 */
public class DefEmptyPageProxy {
    private static DefEmptyPageProxy sInstance;
    private final List<DefEmptyType> mTypes = new ArrayList<>();
    private final List<DefaultEmptyPage.OnDefpageClickListener> mListeners = new ArrayList<>();

    private DefEmptyPageProxy() {
    }

    public static DefEmptyPageProxy getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DefEmptyPageProxy();
        }
        return sInstance;
    }

    public void putDefEmptyType(DefEmptyType type) {
        if (type != null) mTypes.add(type);
    }

    public void removeDefEmptyType(DefEmptyType type) {
        mTypes.remove(type);
    }

    public void putClickListener(DefaultEmptyPage.OnDefpageClickListener listener) {
        if (listener != null) mListeners.add(listener);
    }

    public void removeClickListener(DefaultEmptyPage.OnDefpageClickListener listener) {
        mListeners.remove(listener);
    }

    public enum DefEmptyType {
    }
}
