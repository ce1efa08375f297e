/*
 * Declares the binding for the meeting-host layout. It keeps a final reference to each of eleven
 * views and a bindable MeetingHostViewModel, and offers static inflate and bind entry points that
 * all resolve to R.layout.meeting_host_fragment. A concrete subclass must supply setViewModel.
 * Each non-deprecated overload only adds DataBindingUtil's default component and delegates to its
 * deprecated counterpart.
 */
package com.soldenia.doctor.mobile_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldenia.doctor.mobile_video.R;
import com.soldenia.doctor.mobile_video.ui.meetinghost.MeetingHostViewModel;

/**
 * Subclasses pass in the views already cast to their types; the fields are final, so a binding
 * keeps the same views for its whole lifetime.
 */
public abstract class MeetingHostFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View bg;
    @NonNull
    public final TextView bottomText;
    @NonNull
    public final LinearLayout iconLinearlayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView mineMeeting;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView vMeetSetting;
    @NonNull
    public final TextView vMeetingNumber;
    @NonNull
    public final ProgressBar vProgress;
    @NonNull
    public final TextView vStartMeeting;
    @NonNull
    public final View vToolBar;
    /**
     * Holds the view model that getViewModel returns; it stays null until something assigns it.
     */
    @Bindable
    protected MeetingHostViewModel mViewModel;

    protected MeetingHostFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bg, TextView bottomText, LinearLayout iconLinearlayout, LinearLayout linearLayout,
        TextView mineMeeting, TextView tv2, TextView vMeetSetting, TextView vMeetingNumber,
        ProgressBar vProgress, TextView vStartMeeting, View vToolBar) {
        // _localFieldCount tells the base class how many observable fields the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.bottomText = bottomText;
        this.iconLinearlayout = iconLinearlayout;
        this.linearLayout = linearLayout;
        this.mineMeeting = mineMeeting;
        this.tv2 = tv2;
        this.vMeetSetting = vMeetSetting;
        this.vMeetingNumber = vMeetingNumber;
        this.vProgress = vProgress;
        this.vStartMeeting = vStartMeeting;
        this.vToolBar = vToolBar;
    }

    public abstract void setViewModel(@Nullable MeetingHostViewModel viewModel);

    @Nullable
    public MeetingHostViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MeetingHostFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component currently set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MeetingHostFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MeetingHostFragmentBinding>inflateInternal(inflater, R.layout.meeting_host_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static MeetingHostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is inflated against a null root and never attached, so layout
        // parameters of the root element are not resolved against a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MeetingHostFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<MeetingHostFragmentBinding>inflateInternal(inflater, R.layout.meeting_host_fragment, null, false, component);
    }

    public static MeetingHostFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MeetingHostFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that the base class produces for the meeting_host_fragment layout id
        // to this type.
        return (MeetingHostFragmentBinding)bind(component, view, R.layout.meeting_host_fragment);
    }
}
