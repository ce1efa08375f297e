/*
 * Declares one recent-call row's binding type: four views and a bindable ConstractEntity whose
 * setter the concrete binding implements. A static inflate builds the row through the data-binding
 * inflater.
 */
package com.soldenia.doctor.mobile_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldenia.doctor.mobile_video.R;
import com.soldenia.doctor.mobile_video.entity.ConstractEntity;

/**
 * Binding for the mobile_video_constract_item layout: one recent call (head icon, name, room
 * number, call time).
 */
public abstract class MobileVideoConstractItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView vCallTime;
    @NonNull
    public final ImageView vHeadIcon;
    @NonNull
    public final TextView vName;
    @NonNull
    public final TextView vRoomNumber;

    @Bindable
    protected ConstractEntity mEntity;

    /**
     * The views come in the order the concrete binding fixes: call time, head icon, name, room
     * number, each from its own slot.
     */
    protected MobileVideoConstractItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView vCallTime, ImageView vHeadIcon, TextView vName, TextView vRoomNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vCallTime = vCallTime;
        this.vHeadIcon = vHeadIcon;
        this.vName = vName;
        this.vRoomNumber = vRoomNumber;
    }

    public abstract void setEntity(@Nullable ConstractEntity entity);

    @Nullable
    public ConstractEntity getEntity() {
        return mEntity;
    }

    /**
     * Inflates mobile_video_constract_item with the default binding component. attachToRoot keeps
     * its LayoutInflater meaning, and the concrete class comes from the mapper DataBindingUtil
     * uses for the layout.
     */
    @NonNull
    public static MobileVideoConstractItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MobileVideoConstractItemBinding>inflateInternal(inflater, R.layout.mobile_video_constract_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
