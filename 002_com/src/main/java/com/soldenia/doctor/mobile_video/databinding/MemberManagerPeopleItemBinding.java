/*
 * Declares one member row's binding type: the head icon, microphone and name views, plus two
 * bindable variables, the member entity and the microphone click listener, whose setters the
 * concrete binding implements. A static inflate builds the row through the data-binding inflater
 * with the default component.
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
import com.soldenia.doctor.mobile_video.entity.MemberPeopleEntity;

/**
 * Binding for the member_manager_people_item layout: one meeting member with head icon, name and
 * microphone switch.
 */
public abstract class MemberManagerPeopleItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView vHeadIcon;
    @NonNull
    public final ImageView vMic;
    @NonNull
    public final TextView vName;

    @Bindable
    protected MemberPeopleEntity mEntity;
    @Bindable
    protected View.OnClickListener mMicOnClickListener;

    /**
     * The views arrive in the slot order the concrete binding chooses: icon, microphone, name.
     */
    protected MemberManagerPeopleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView vHeadIcon, ImageView vMic, TextView vName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vHeadIcon = vHeadIcon;
        this.vMic = vMic;
        this.vName = vName;
    }

    public abstract void setEntity(@Nullable MemberPeopleEntity entity);

    @Nullable
    public MemberPeopleEntity getEntity() {
        return mEntity;
    }

    public abstract void setMicOnClickListener(@Nullable View.OnClickListener micOnClickListener);

    @Nullable
    public View.OnClickListener getMicOnClickListener() {
        return mMicOnClickListener;
    }

    /**
     * Inflates member_manager_people_item and hands back its binding. attachToRoot keeps its usual
     * LayoutInflater meaning, and the concrete class comes from the mapper DataBindingUtil uses
     * for that layout.
     */
    @NonNull
    public static MemberManagerPeopleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MemberManagerPeopleItemBinding>inflateInternal(inflater, R.layout.member_manager_people_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
