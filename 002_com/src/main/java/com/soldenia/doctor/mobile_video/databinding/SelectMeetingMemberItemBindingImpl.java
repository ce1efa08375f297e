/*
 * Fills the member row. The constructor casts the mapped views into the base fields and calls
 * invalidateAll; setMembersEntity sets flag 0x1 and asks for a rebind; executeBindings copies the
 * entity's displayName into vName. The flag word is read and zeroed under the lock, so a setter
 * running during a pass leaves its flag for the next pass.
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
 * Binds select_meeting_member_item: vName (1) shows membersEntity.displayName; vHeadIcon (2) is
 * found by id (the adapter loads it).
 */
public class SelectMeetingMemberItemBindingImpl extends SelectMeetingMemberItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only vHeadIcon needs an id entry. vName gets slot 1 through its tag, since an expression
        // binds it.
        sViewsWithIds.put(R.id.vHeadIcon, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SelectMeetingMemberItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root (0), vName (1), vHeadIcon (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectMeetingMemberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // vName's tag is cleared as well because, like the root, it was found by tag rather than
        // by id.
        this.vName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask of executeBindings, so the first pass sets vName
                // even before any entity is set, passing a null name.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.membersEntity == variableId) {
            setMembersEntity((com.soldenia.common.byh.entity.response.GroupMembersEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMembersEntity(@Nullable com.soldenia.common.byh.entity.response.GroupMembersEntity MembersEntity) {
        this.mMembersEntity = MembersEntity;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the word inside the same
            // monitor.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the new entity at once. vName's text changes only in the pass
        // that requestRebind schedules.
        notifyPropertyChanged(BR.membersEntity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them in one step lets a change that arrives mid-pass set a
        // fresh flag for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String membersEntityDisplayName = null;
        com.soldenia.common.byh.entity.response.GroupMembersEntity membersEntity = mMembersEntity;

        // The mask 0x3 covers both flags. Flags 0x1 (entity set) or 0x2 (invalidateAll) both reach
        // here, and flags 0 skip the whole pass.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no entity the name stays null, and that null is what vName receives below.
                if (membersEntity != null) {
                    // read membersEntity.displayName
                    membersEntityDisplayName = membersEntity.getDisplayName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the call when the new text equals what vName
            // already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vName, membersEntityDisplayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): membersEntity
        flag 1 (0x2L): null
    flag mapping end*/
}
