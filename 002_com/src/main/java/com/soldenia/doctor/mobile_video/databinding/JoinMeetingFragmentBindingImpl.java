/*
 * Binds the join-meeting layout to a JoinMeetingViewModel. Four of its LiveData values (camera
 * switch, mic switch, meetable flag and meeting number) drive the two switches, the start button's
 * color and clickability, and the number field's text. Edits in the number field flow back into
 * the meeting-number LiveData. Setters and LiveData callbacks only set bits in mDirtyFlags and ask
 * for a rebind; executeBindings later takes and clears those bits under the object lock and
 * updates only the views whose bits are set. Clicks on the start button and the two switches
 * arrive through _internalCallbackOnClick, keyed by a source id, and go to whichever view model is
 * set at click time.
 */
package com.soldenia.doctor.mobile_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldenia.doctor.mobile_video.BR;
import com.soldenia.doctor.mobile_video.R;

/**
 * Implementing the click-callback Listener lets the three OnClickListener objects below route into
 * _internalCallbackOnClick, each carrying its own source id.
 */
public class JoinMeetingFragmentBindingImpl extends JoinMeetingFragmentBinding implements com.soldenia.doctor.mobile_video.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 11 of the 12-entry bindings array belong to views that have an id but no
        // binding expression; slots 0 to 5 hold the root and the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vToolBar, 6);
        sViewsWithIds.put(R.id.cons_layout1, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.cons_layout2, 9);
        sViewsWithIds.put(R.id.call, 10);
        sViewsWithIds.put(R.id.vRecyclerView, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mboundView5;
    /**
     * Listener for the start button, built with source id 1, whereas mboundView4 and mboundView5
     * carry ids 2 and 3 for the camera and mic switches.
     */
    @Nullable
    private final android.view.View.OnClickListener mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener vMeetingNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the number field's text changes and copies the current text into
        // viewModel.meetingNumber, which makes the field a two-way binding.
        @Override
        public void onChange() {
            // Inverse of viewModel.meetingNumber.getValue()
            //         is viewModel.meetingNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(vMeetingNumber);
            // localize variables for thread safety
            // viewModel.meetingNumber != null
            boolean viewModelMeetingNumberJavaLangObjectNull = false;
            // viewModel.meetingNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMeetingNumber = null;
            // viewModel.meetingNumber.getValue()
            java.lang.String viewModelMeetingNumberGetValue = null;
            // viewModel
            com.soldenia.doctor.mobile_video.ui.joinmeeting.JoinMeetingViewModel viewModel = mViewModel;



            // The view model and then its LiveData are checked in turn; if either is null the edit
            // is not stored anywhere.
            viewModelMeetingNumberJavaLangObjectNull = (viewModel) != (null);
            if (viewModelMeetingNumberJavaLangObjectNull) {


                viewModelMeetingNumber = viewModel.getMeetingNumber();

                viewModelMeetingNumberJavaLangObjectNull = (viewModelMeetingNumber) != (null);
                if (viewModelMeetingNumberJavaLangObjectNull) {




                    // If this binding is observing that LiveData, the write triggers
                    // onChangeViewModelMeetingNumber, which sets bit 0x8 and leads to setText on
                    // this same field in the next pass.
                    viewModelMeetingNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };



    public JoinMeetingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 passed to mapBindings is the size of the bindings array, covering slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private JoinMeetingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, matching local field ids 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tags on the bound views are cleared once each view has been captured in a field.
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        this.vMeetingNumber.setTag(null);
        this.vStartMeeting.setTag(null);
        this.vSwitchCamera.setTag(null);
        this.vSwitchMic.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mboundView4 = new com.soldenia.doctor.mobile_video.generated.callback.OnClickListener(this, 2);
        mboundView5 = new com.soldenia.doctor.mobile_video.generated.callback.OnClickListener(this, 3);
        mboundView2 = new com.soldenia.doctor.mobile_video.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets bit 0x80, so the first executeBindings runs every branch, including
        // the one-time attachment of the switch listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is part of every mask tested in executeBindings, so this single bit
                // forces a full pass; it also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a change has been recorded in the flags but executeBindings has not
            // yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id returns false, telling the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        if (BR.meetingNumberChange == variableId) {
            setMeetingNumberChange((androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) variable);
        }
        else if (BR.onStartMeeting == variableId) {
            setOnStartMeeting((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.soldenia.doctor.mobile_video.ui.joinmeeting.JoinMeetingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMeetingNumberChange(@Nullable androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged MeetingNumberChange) {
        this.mMeetingNumberChange = MeetingNumberChange;
        synchronized(this) {
            // Bit 0x10 only reaches the text-watcher branch (mask 0x90), so a new callback
            // reinstalls the watcher without re-reading any LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.meetingNumberChange);
        super.requestRebind();
    }
    @Override
    public void setOnStartMeeting(@Nullable android.view.View.OnClickListener OnStartMeeting) {
        this.mOnStartMeeting = OnStartMeeting;
    }
    @Override
    public void setViewModel(@Nullable com.soldenia.doctor.mobile_video.ui.joinmeeting.JoinMeetingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in the masks of all four LiveData groups, so a new view model, or null,
            // makes executeBindings re-read and re-register every LiveData it exposes.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 camera, 1 mic, 2
        // meetable, 3 meeting number, each marking bit 0x1, 0x2, 0x4 or 0x8 respectively.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelJoinMeetingCamera((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelJoinMeetingMic((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMeetable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMeetingNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 3 report no change.
        return false;
    }
    private boolean onChangeViewModelJoinMeetingCamera(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelJoinMeetingCamera, int fieldId) {
        // LiveData changes arrive with BR._all; any other field id returns false and leaves the
        // flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJoinMeetingMic(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelJoinMeetingMic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMeetable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMeetable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMeetingNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMeetingNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags inside one lock means a change recorded while this
            // pass runs sets a fresh bit and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.meetingNumber
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMeetingNumber = null;
        // viewModel.meetingNumber.getValue()
        java.lang.String viewModelMeetingNumberGetValue = null;
        // read viewModel.joinMeetingCamera.value
        java.lang.Boolean viewModelJoinMeetingCameraValue = null;
        // read viewModel.meetable.value
        java.lang.Boolean viewModelMeetableValue = null;
        // viewModel.joinMeetingCamera
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelJoinMeetingCamera = null;
        // read viewModel.joinMeetingMic.value
        java.lang.Boolean viewModelJoinMeetingMicValue = null;
        // viewModel.meetable
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMeetable = null;
        // meetingNumberChange
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged meetingNumberChange = mMeetingNumberChange;
        // viewModel.joinMeetingCamera.value
        boolean viewModelJoinMeetingCameraValue1 = false;
        // viewModel.meetable.value
        boolean viewModelMeetableValue1 = false;
        // viewModel.joinMeetingMic.value
        boolean viewModelJoinMeetingMicValue1 = false;
        // viewModel.meetable.value ? colorPrimary : gray_cccccc
        int viewModelMeetableJavaLangObjectNullVStartMeetingAndroidColorColorGrayVStartMeetingAndroidColorColorPrimary = 0;
        // viewModel.joinMeetingMic
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelJoinMeetingMic = null;
        // viewModel
        com.soldenia.doctor.mobile_video.ui.joinmeeting.JoinMeetingViewModel viewModel = mViewModel;

        // 0xcf is the union of the four LiveData bits with 0x40 and 0x80; when only 0x10 is dirty,
        // nothing is read from the view model.
        if ((dirtyFlags & 0xcfL) != 0) {


            // Example: setViewModel sets 0x40, and 0x40 & 0xc1 is non-zero, so the camera LiveData
            // is fetched again; a camera change alone sets 0x1, lands here too, and skips the mic,
            // meetable and number groups.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.joinMeetingCamera
                    ViewModelJoinMeetingCamera = viewModel.getJoinMeetingCamera();
                }
                // Re-registering slot 0 with the current LiveData, or with null, moves the
                // observer off any LiveData the previous view model supplied.
                updateLiveDataRegistration(0, ViewModelJoinMeetingCamera);


                // A missing view model or LiveData leaves the Boolean null, which safeUnbox turns
                // into false, so the switch ends up unchecked.
                if (ViewModelJoinMeetingCamera != null) {
                    // read viewModel.joinMeetingCamera.value
                    viewModelJoinMeetingCameraValue = ViewModelJoinMeetingCamera.getValue();
                }


                // read viewModel.joinMeetingCamera.value
                viewModelJoinMeetingCameraValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelJoinMeetingCameraValue);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.joinMeetingMic
                    ViewModelJoinMeetingMic = viewModel.getJoinMeetingMic();
                }
                updateLiveDataRegistration(1, ViewModelJoinMeetingMic);


                if (ViewModelJoinMeetingMic != null) {
                    // read viewModel.joinMeetingMic.value
                    viewModelJoinMeetingMicValue = ViewModelJoinMeetingMic.getValue();
                }


                // read viewModel.joinMeetingMic.value
                viewModelJoinMeetingMicValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelJoinMeetingMicValue);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.meetable
                    ViewModelMeetable = viewModel.getMeetable();
                }
                updateLiveDataRegistration(2, ViewModelMeetable);


                if (ViewModelMeetable != null) {
                    // read viewModel.meetable.value
                    viewModelMeetableValue = ViewModelMeetable.getValue();
                }


                // read viewModel.meetable.value
                viewModelMeetableValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMeetableValue);
                // Bit 0x200 marks the colorPrimary branch and 0x100 the gray_cccccc branch, in the
                // local copy of the flags only; mDirtyFlags itself is not changed.
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModelMeetableValue1) {
                        // read using @ColorRes in getColorFromResource
                            dirtyFlags |= 0x200L;
                    }
                    else {
                        // read using @ColorRes in getColorFromResource
                            dirtyFlags |= 0x100L;
                    }
                }
                // meetable true gives colorPrimary; false or null gives gray_cccccc. For example,
                // a view model whose meetable holds null yields the gray color.
                viewModelMeetableJavaLangObjectNullVStartMeetingAndroidColorColorGrayVStartMeetingAndroidColorColorPrimary = ((viewModelMeetableValue1) ? (getColorFromResource(vStartMeeting, R.color.colorPrimary)) : (getColorFromResource(vStartMeeting, R.color.gray_cccccc)));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.meetingNumber
                    ViewModelMeetingNumber = viewModel.getMeetingNumber();
                }
                updateLiveDataRegistration(3, ViewModelMeetingNumber);


                if (ViewModelMeetingNumber != null) {
                    // read viewModel.meetingNumber.getValue()
                    viewModelMeetingNumberGetValue = ViewModelMeetingNumber.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            // The text is applied only after all reads, using the value read above, or null when
            // there is no view model or LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vMeetingNumber, viewModelMeetingNumberGetValue);
        }
        // The watcher is set on the first pass and whenever setMeetingNumberChange runs. It pairs
        // the caller's OnTextChanged with vMeetingNumberandroidTextAttrChanged, so one watcher
        // feeds both the callback and the write-back.
        if ((dirtyFlags & 0x90L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.vMeetingNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)meetingNumberChange, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, vMeetingNumberandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The chosen color int is wrapped in a drawable and set as the start button's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vStartMeeting, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelMeetableJavaLangObjectNullVStartMeetingAndroidColorColorGrayVStartMeetingAndroidColorColorPrimary));
            // The third argument sets clickability: with meetable false or null the button holds
            // mboundView2 but is not clickable, so onStartMeeting is not reached from it.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.vStartMeeting, mboundView2, viewModelMeetableValue1);
        }
        // The switch listeners do not depend on any variable, so they are attached only on a full
        // pass (bit 0x80), such as the first pass after construction.
        if ((dirtyFlags & 0x80L) != 0) {

            this.vSwitchCamera.setOnClickListener(mboundView4);
            this.vSwitchMic.setOnClickListener(mboundView5);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.vSwitchCamera, viewModelJoinMeetingCameraValue1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.vSwitchMic, viewModelJoinMeetingMicValue1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id picks the action: 1 starts the meeting, 2 switches the camera and 3
        // switches the mic; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.soldenia.doctor.mobile_video.ui.joinmeeting.JoinMeetingViewModel viewModel = mViewModel;


                // The view model is read at click time, so a click after setViewModel(null) is
                // dropped without any call.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onStartMeeting();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.soldenia.doctor.mobile_video.ui.joinmeeting.JoinMeetingViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.switchCamera();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.soldenia.doctor.mobile_video.ui.joinmeeting.JoinMeetingViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.switchMic();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
