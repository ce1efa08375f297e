/*
 * Typed access to the join_meeting_fragment layout: final references to its eleven views, among
 * them the meeting number field, the start button text, the camera and microphone switches and a
 * recycler view. It declares three bindable variables, a join meeting view model, a text-change
 * callback and a click listener. Each has an abstract setter that a concrete subclass must
 * implement and a getter that returns the protected field. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, every bind overload ends in the base bind
 * with the same id, and those without a component use DataBindingUtil.getDefaultComponent().
 */
package com.soldenia.doctor.mobile_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.soldenia.doctor.mobile_video.R;
import com.soldenia.doctor.mobile_video.ui.joinmeeting.JoinMeetingViewModel;

public abstract class JoinMeetingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView call;

  @NonNull
  public final ConstraintLayout consLayout1;

  @NonNull
  public final ConstraintLayout consLayout2;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final EditText vMeetingNumber;

  @NonNull
  public final RecyclerView vRecyclerView;

  @NonNull
  public final TextView vStartMeeting;

  @NonNull
  public final SwitchCompat vSwitchCamera;

  @NonNull
  public final SwitchCompat vSwitchMic;

  @NonNull
  public final View vToolBar;

  /**
   * Holds whatever the subclass setter stored; null until a view model is set.
   */
  @Bindable
  protected JoinMeetingViewModel mViewModel;

  /**
   * The data binding library's text-change callback, which receives the text, start, before and
   * count values of each edit.
   */
  @Bindable
  protected TextViewBindingAdapter.OnTextChanged mMeetingNumberChange;

  /**
   * Click listener stored for the layout to attach; getOnStartMeeting returns it as set.
   */
  @Bindable
  protected View.OnClickListener mOnStartMeeting;

  /**
   * Receives every view already resolved from the layout, in the order the parameters are
   * declared.
   */
  protected JoinMeetingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView call, ConstraintLayout consLayout1, ConstraintLayout consLayout2, View line,
      LinearLayout toolbar, EditText vMeetingNumber, RecyclerView vRecyclerView,
      TextView vStartMeeting, SwitchCompat vSwitchCamera, SwitchCompat vSwitchMic, View vToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.call = call;
    this.consLayout1 = consLayout1;
    this.consLayout2 = consLayout2;
    this.line = line;
    this.toolbar = toolbar;
    this.vMeetingNumber = vMeetingNumber;
    this.vRecyclerView = vRecyclerView;
    this.vStartMeeting = vStartMeeting;
    this.vSwitchCamera = vSwitchCamera;
    this.vSwitchMic = vSwitchMic;
    this.vToolBar = vToolBar;
  }

  public abstract void setViewModel(@Nullable JoinMeetingViewModel ViewModel);

  @Nullable
  public JoinMeetingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * How the callback reaches the views is left to the concrete subclass.
   */
  public abstract void setMeetingNumberChange(@Nullable TextViewBindingAdapter.OnTextChanged MeetingNumberChange);

  @Nullable
  public TextViewBindingAdapter.OnTextChanged getMeetingNumberChange() {
    return mMeetingNumberChange;
  }

  public abstract void setOnStartMeeting(@Nullable View.OnClickListener OnStartMeeting);

  @Nullable
  public View.OnClickListener getOnStartMeeting() {
    return mOnStartMeeting;
  }

  @NonNull
  public static JoinMeetingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JoinMeetingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the caller must add the returned root view to a parent.
    return ViewDataBinding.<JoinMeetingFragmentBinding>inflateInternal(inflater, R.layout.join_meeting_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static JoinMeetingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JoinMeetingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent, so it has no parent layout parameters until the caller
    // attaches it.
    return ViewDataBinding.<JoinMeetingFragmentBinding>inflateInternal(inflater, R.layout.join_meeting_fragment, null, false, component);
  }

  public static JoinMeetingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JoinMeetingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view was inflated from join_meeting_fragment.
    return (JoinMeetingFragmentBinding)bind(component, view, R.layout.join_meeting_fragment);
  }
}
