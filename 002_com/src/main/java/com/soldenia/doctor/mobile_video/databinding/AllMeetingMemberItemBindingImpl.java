/*
 * Binds a member row in two directions: a member's display name and selected flag are pushed into
 * the name text and check box, and a user toggle of the check box is written back to the member's
 * selected flag. A long bitmask records pending work under the instance lock; setMembersEntity
 * sets bit 0x1, invalidateAll replaces the mask with 0x4, and requestRebind schedules
 * executeBindings. That method snapshots and clears the mask, then applies only the steps whose
 * bits are set. The inverse listener reads mMembersEntity when the event fires, so it always
 * updates whichever entity is bound at that moment.
 */
package com.soldenia.doctor.mobile_video.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldenia.doctor.mobile_video.BR;
import com.soldenia.doctor.mobile_video.R;

public class AllMeetingMemberItemBindingImpl extends AllMeetingMemberItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the head icon is mapped by id, into slot 3; the root, check box and name fill slots
        // 0 to 2 without this table.
        sViewsWithIds.put(R.id.vHeadIcon, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AllMeetingMemberItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the bindings array to 4 slots, one for each of the four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AllMeetingMemberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used to find views, now that the references are held.
        this.mboundView0.setTag(null);
        this.vCheckBoxStatus.setTag(null);
        this.vName.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so the inverse check box listener is attached even before any
        // entity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 still falls inside the 0x5 mask, so the entity's
                // values are rebound on that pass as well.
                mDirtyFlags = 0x4L;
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
        // Returns false for any variable id this layout does not declare, so callers can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.membersEntity == variableId) {
            setMembersEntity((com.soldenia.common.byh.entity.response.GroupMembersEntity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.soldenia.doctor.mobile_video.ui.meetingmembers.MeetingMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMembersEntity(@Nullable com.soldenia.common.byh.entity.response.GroupMembersEntity MembersEntity) {
        this.mMembersEntity = MembersEntity;
        synchronized(this) {
            // ORs the bit in so other pending flags, such as 0x4 from the constructor, are not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.membersEntity);
        // Schedules executeBindings rather than updating views now, so several sets in a row cost
        // one pass.
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.soldenia.doctor.mobile_video.ui.meetingmembers.MeetingMemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change event ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and schedules a new pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String membersEntityDisplayName = null;
        boolean membersEntitySelected = false;
        com.soldenia.common.byh.entity.response.GroupMembersEntity membersEntity = mMembersEntity;

        // 0x5 matches a new entity (0x1) or a full invalidation (0x4); for example, a mask of 0x1
        // gives 0x1 & 0x5 = 0x1, so both views are refreshed.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null entity the check box is set unchecked and the name gets null text.
                if (membersEntity != null) {
                    // read membersEntity.displayName
                    membersEntityDisplayName = membersEntity.getDisplayName();
                    // read membersEntity.selected
                    membersEntitySelected = membersEntity.isSelected();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.vCheckBoxStatus, membersEntitySelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vName, membersEntityDisplayName);
        }
        // Only a full invalidation attaches the listener, so replacing the entity does not
        // reattach it.
        if ((dirtyFlags & 0x4L) != 0) {

            // No plain checked-change listener is installed; only the inverse listener runs when
            // the check state changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.vCheckBoxStatus, (android.widget.CompoundButton.OnCheckedChangeListener)null, vCheckBoxStatusandroidCheckedAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener vCheckBoxStatusandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of membersEntity.selected
            boolean callbackArg_0 = vCheckBoxStatus.isChecked();
            // Defaults are overwritten only when an entity is bound.
            boolean membersEntitySelected = false;
            boolean membersEntityJavaLangObjectNull = false;
            // localize variables for thread safety
            // membersEntity
            com.soldenia.common.byh.entity.response.GroupMembersEntity membersEntity = mMembersEntity;
            // membersEntity != null
            membersEntityJavaLangObjectNull = (membersEntity) != (null);



            // With no entity bound, the toggle changes only the check box and is not stored
            // anywhere.
            if (membersEntityJavaLangObjectNull) {
                // membersEntity.selected = callbackArg_0
                membersEntity.setSelected(((boolean) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): membersEntity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
