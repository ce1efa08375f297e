/*
 * Exposes one row of the picked-member strip: the head icon and name views as fields, and a
 * bindable member entity whose setter the subclass implements. inflate builds the row from
 * select_meeting_member_item with the default binding component.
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

import com.soldenia.common.byh.entity.response.GroupMembersEntity;
import com.soldenia.doctor.mobile_video.R;

/**
 * Binding for the select_meeting_member_item layout: one picked member (head icon and name).
 */
public abstract class SelectMeetingMemberItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView vHeadIcon;
    @NonNull
    public final TextView vName;

    /**
     * Null until setMembersEntity runs. The subclass reads its displayName for vName.
     */
    @Bindable
    protected GroupMembersEntity mMembersEntity;

    protected SelectMeetingMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView vHeadIcon, TextView vName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vHeadIcon = vHeadIcon;
        this.vName = vName;
    }

    public abstract void setMembersEntity(@Nullable GroupMembersEntity membersEntity);

    @Nullable
    public GroupMembersEntity getMembersEntity() {
        return mMembersEntity;
    }

    @NonNull
    public static SelectMeetingMemberItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the row is not added to
        // it, which is what RecyclerView requires of its item views.
        return ViewDataBinding.<SelectMeetingMemberItemBinding>inflateInternal(inflater, R.layout.select_meeting_member_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
