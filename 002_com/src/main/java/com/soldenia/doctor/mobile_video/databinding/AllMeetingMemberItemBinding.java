/*
 * Typed access to the all_meeting_member_item layout: final references to its check box, head icon
 * and name views, plus two bindable variables, a group member entity and a meeting member view
 * model. The setters are abstract, so a concrete subclass decides how a new value reaches the
 * views, while the getters only return the protected fields that subclass writes. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and both bind overloads
 * end in the base bind with the same id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.soldenia.doctor.mobile_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldenia.common.byh.entity.response.GroupMembersEntity;
import com.soldenia.doctor.mobile_video.R;
import com.soldenia.doctor.mobile_video.ui.meetingmembers.MeetingMemberViewModel;

public abstract class AllMeetingMemberItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox vCheckBoxStatus;

  @NonNull
  public final ImageView vHeadIcon;

  @NonNull
  public final TextView vName;

  /**
   * Written by the subclass setter and returned unchanged by getMembersEntity, so it stays null
   * until a member is set.
   */
  @Bindable
  protected GroupMembersEntity mMembersEntity;

  @Bindable
  protected MeetingMemberViewModel mViewModel;

  /**
   * The view references arrive already resolved from the layout; the base constructor gets the
   * count of observable local fields the subclass tracks.
   */
  protected AllMeetingMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox vCheckBoxStatus, ImageView vHeadIcon, TextView vName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vCheckBoxStatus = vCheckBoxStatus;
    this.vHeadIcon = vHeadIcon;
    this.vName = vName;
  }

  /**
   * A concrete subclass must store the value and decide whether the views are refreshed.
   */
  public abstract void setMembersEntity(@Nullable GroupMembersEntity MembersEntity);

  @Nullable
  public GroupMembersEntity getMembersEntity() {
    return mMembersEntity;
  }

  public abstract void setViewModel(@Nullable MeetingMemberViewModel ViewModel);

  @Nullable
  public MeetingMemberViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AllMeetingMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllMeetingMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the caller attaches
    // the returned root view.
    return ViewDataBinding.<AllMeetingMemberItemBinding>inflateInternal(inflater, R.layout.all_meeting_member_item, root, attachToRoot, component);
  }

  @NonNull
  public static AllMeetingMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllMeetingMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root view is left detached and gets no
    // parent layout parameters.
    return ViewDataBinding.<AllMeetingMemberItemBinding>inflateInternal(inflater, R.layout.all_meeting_member_item, null, false, component);
  }

  public static AllMeetingMemberItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllMeetingMemberItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from all_meeting_member_item.
    return (AllMeetingMemberItemBinding)bind(component, view, R.layout.all_meeting_member_item);
  }
}
