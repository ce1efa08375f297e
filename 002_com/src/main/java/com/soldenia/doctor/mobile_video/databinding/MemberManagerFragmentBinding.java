/*
 * Declares the member list screen's binding type: the RecyclerView slot and the view model
 * variable that the concrete binding fills in.
 */
package com.soldenia.doctor.mobile_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldenia.doctor.mobile_video.ui.managerpeople.MemberManagerViewModel;

/**
 * Binding for the member_manager_fragment layout: its list and the screen's view model.
 */
public abstract class MemberManagerFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView vRecyclerView;

    @Bindable
    protected MemberManagerViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed fields the concrete binding tracks; this layout's
     * binding passes 0.
     */
    protected MemberManagerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView vRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vRecyclerView = vRecyclerView;
    }

    public abstract void setViewModel(@Nullable MemberManagerViewModel viewModel);

    @Nullable
    public MemberManagerViewModel getViewModel() {
        return mViewModel;
    }
}
