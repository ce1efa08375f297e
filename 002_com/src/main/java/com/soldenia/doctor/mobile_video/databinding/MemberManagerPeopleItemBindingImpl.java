/*
 * Writes one member row from its entity and its microphone listener. Each setter stores its value,
 * sets its own dirty bit and asks for a rebind. executeBindings then copies and clears the mask
 * and redoes only the writes those bits cover, so a new listener does not rewrite the name and a
 * new entity does not reattach the listener. The initial invalidateAll sets the "all" bit, which
 * covers both.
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
 * Binds member_manager_people_item: vName (1) shows entity.constractName, vMic (2) is selected
 * while entity.prowordsicon is on and takes micOnClickListener; vHeadIcon (3) is found by id
 * (the adapter loads it).
 */
public class MemberManagerPeopleItemBindingImpl extends MemberManagerPeopleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vHeadIcon, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MemberManagerPeopleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, vName at 1 and vMic at 2 through their binding tags, and
        // vHeadIcon at 3 through the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MemberManagerPeopleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vMic.setTag(null);
        this.vName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "all" bit, and it is included in both masks that executeBindings
                // uses.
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
        boolean variableSet = true;
        // Two ids are accepted, BR.entity and BR.micOnClickListener; any other id returns false
        // and changes nothing.
        if (BR.entity == variableId) {
            setEntity((com.soldenia.doctor.mobile_video.entity.MemberPeopleEntity) variable);
        }
        else if (BR.micOnClickListener == variableId) {
            setMicOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.soldenia.doctor.mobile_video.entity.MemberPeopleEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x1 refreshes only the name and the microphone state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    public void setMicOnClickListener(@Nullable android.view.View.OnClickListener MicOnClickListener) {
        this.mMicOnClickListener = MicOnClickListener;
        synchronized(this) {
            // Bit 0x2 reattaches only the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.micOnClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask under the lock keeps a setter call made during the pass for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String entityConstractName = null;
        boolean entityProwordsicon = false;
        com.soldenia.doctor.mobile_video.entity.MemberPeopleEntity entity = mEntity;
        android.view.View.OnClickListener micOnClickListener = mMicOnClickListener;

        // 0x5 means entity or all. With a null entity, the name becomes null and the microphone is
        // deselected, because the defaults above stay in place.
        if ((dirtyFlags & 0x5L) != 0) {
                if (entity != null) {
                    // read entity.constractName
                    entityConstractName = entity.getConstractName();
                    // read entity.prowordsicon
                    entityProwordsicon = entity.getProwordsicon();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vName, entityConstractName);
            // prowordsicon true puts vMic in the selected state; false clears it.
            this.vMic.setSelected(entityProwordsicon);
        }
        // 0x6 means listener or all. For example, setMicOnClickListener alone sets 0x2; 0x2 & 0x5
        // is 0 and 0x2 & 0x6 is 2, so only this write runs. A null listener is set as given.
        if ((dirtyFlags & 0x6L) != 0) {
            this.vMic.setOnClickListener(micOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): micOnClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
