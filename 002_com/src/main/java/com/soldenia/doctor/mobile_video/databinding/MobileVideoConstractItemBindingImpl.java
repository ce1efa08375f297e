/*
 * Fills one recent-call row from a single ConstractEntity. setEntity stores it, sets dirty bit 0x1
 * and asks for a rebind. executeBindings copies and clears the mask under the lock, reads the four
 * entity fields once and writes all four views together. The only other bit, 0x2, is the "all" bit
 * set by invalidateAll, so the first pass writes the row even before an entity is set.
 */
package com.soldenia.doctor.mobile_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldenia.doctor.mobile_video.BR;

/**
 * Binds mobile_video_constract_item from entity: vHeadIcon (1) loads entity.constractHeadicon
 * (app:imageUrl, through ImageViewBindAdapter; the layout sets no placeHolder, so 0 goes in),
 * vName (2) entity.constractName, vRoomNumber (3) entity.roomNumber, vCallTime (4) entity.callTime.
 */
public class MobileVideoConstractItemBindingImpl extends MobileVideoConstractItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed: every view here has a binding tag and is found through it.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MobileVideoConstractItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MobileVideoConstractItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: changes inside the entity are not watched, and only a new setEntity
        // call rewrites the row.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vCallTime.setTag(null);
        this.vHeadIcon.setTag(null);
        this.vName.setTag(null);
        this.vRoomNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // BR.entity is the only accepted id; any other id returns false.
        if (BR.entity == variableId) {
            setEntity((com.soldenia.doctor.mobile_video.entity.ConstractEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.soldenia.doctor.mobile_video.entity.ConstractEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x1 marks the entity as changed, so the next pass rewrites all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        // requestRebind schedules the pass rather than running it at once, so several setter calls
        // in a row lead to one pass.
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
            // Clearing the mask under the lock means a setEntity call made during the pass leaves
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String entityConstractHeadicon = null;
        java.lang.String entityConstractName = null;
        java.lang.String entityRoomNumber = null;
        java.lang.String entityCallTime = null;
        com.soldenia.doctor.mobile_video.entity.ConstractEntity entity = mEntity;

        // 0x3 means entity or all, so every pass that runs writes the whole row. With a null
        // entity, the four locals stay null and each view is given null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (entity != null) {
                    entityConstractHeadicon = entity.getConstractHeadicon();
                    entityConstractName = entity.getConstractName();
                    entityRoomNumber = entity.getRoomNumber();
                    entityCallTime = entity.getCallTime();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // ImageViewBindAdapter does the loading; a null URL from a null entity is passed on as
            // it is.
            com.soldenia.doctor.mobile_video.adapter.ImageViewBindAdapter.setImageUrl(this.vHeadIcon, entityConstractHeadicon, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vName, entityConstractName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vRoomNumber, entityRoomNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vCallTime, entityCallTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
