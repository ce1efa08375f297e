/*
 * Wires the member-picking layout to its binding. A static table maps view ids to slots in the
 * array that mapBindings fills, and the private constructor casts those slots into the base
 * class's fields. A dirty-flag word tracks whether a binding pass is pending. No view reads the
 * view model, so executeBindings only clears the flags and setViewModel just stores the value.
 */
package com.soldenia.doctor.mobile_video.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldenia.doctor.mobile_video.BR;
import com.soldenia.doctor.mobile_video.R;

/**
 * Binds select_meeting_member_fragment: the root (0) by its tag; vToolBar (1), search (2),
 * vRecyclerViewSelect (3) and vRecyclerViewAll (4) by their ids. The view model is kept for the
 * screen; no view reads it, so setting it needs no binding pass.
 */
public class SelectMeetingMemberFragmentBindingImpl extends SelectMeetingMemberFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match the cast at the same index in the private constructor, or a
        // view would be cast to the wrong type. Slot 0 has no entry because the root is found by
        // its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vToolBar, 1);
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.vRecyclerViewSelect, 3);
        sViewsWithIds.put(R.id.vRecyclerViewAll, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SelectMeetingMemberFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SelectMeetingMemberFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.soldenia.doctor.mobile_video.weight.SearchEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout's own tag once mapBindings has read it. setRootTag then stores this
        // binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag with no variable behind it (see the flag mapping). It marks a
                // pass as pending without naming the view model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is pending while any flag is set, and executeBindings is what clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so a caller can tell that the layout does not
        // declare it.
        if (BR.viewModel == variableId) {
            setViewModel((com.soldenia.doctor.mobile_video.ui.meetingmembers.MeetingMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.soldenia.doctor.mobile_video.ui.meetingmembers.MeetingMemberViewModel ViewModel) {
        // No notifyPropertyChanged is sent here, so observers of BR.viewModel are not told of the
        // change.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change reaching here
        // needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset, so hasPendingBindings turns false after the first pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
