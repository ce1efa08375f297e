package com.soldenia.doctor.mobile_video.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the main_fragment layout: its message view; the layout has no variables.
 */
public abstract class MainFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView message;

    protected MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.message = message;
    }
}
