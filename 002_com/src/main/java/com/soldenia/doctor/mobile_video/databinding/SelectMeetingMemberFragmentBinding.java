/*
 * Holds the member-picking screen's views as public fields and its view model as a bindable
 * property. The subclass fills the fields from the inflated layout and implements setViewModel,
 * while getViewModel returns whatever that setter last stored.
 */
package com.soldenia.doctor.mobile_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldenia.doctor.mobile_video.ui.meetingmembers.MeetingMemberViewModel;
import com.soldenia.doctor.mobile_video.weight.SearchEditText;

/**
 * Binding for the select_meeting_member_fragment layout: the search box, the strip of picked
 * members, the list of all members and the screen's view model.
 */
public abstract class SelectMeetingMemberFragmentBinding extends ViewDataBinding {
    @NonNull
    public final SearchEditText search;
    @NonNull
    public final RecyclerView vRecyclerViewAll;
    @NonNull
    public final RecyclerView vRecyclerViewSelect;
    @NonNull
    public final View vToolBar;

    @Bindable
    protected MeetingMemberViewModel mViewModel;

    /**
     * The views arrive already looked up. _localFieldCount is the number of observable fields the
     * subclass watches, which is zero for this layout.
     */
    protected SelectMeetingMemberFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SearchEditText search, RecyclerView vRecyclerViewAll, RecyclerView vRecyclerViewSelect, View vToolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.search = search;
        this.vRecyclerViewAll = vRecyclerViewAll;
        this.vRecyclerViewSelect = vRecyclerViewSelect;
        this.vToolBar = vToolBar;
    }

    public abstract void setViewModel(@Nullable MeetingMemberViewModel viewModel);

    @Nullable
    public MeetingMemberViewModel getViewModel() {
        return mViewModel;
    }
}
