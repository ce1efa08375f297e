/*
 * Connects the host screen's views to MeetingHostViewModel: the meeting number LiveData drives a
 * text and a progress bar, and four clicks are routed back into the view model. Setting the view
 * model, or a change of the observed LiveData, sets a dirty bit and asks for a rebind.
 * executeBindings takes the mask under the lock, reads the view model once and writes only what
 * the set bits cover. The click listeners are wrappers made once in the constructor that call
 * _internalCallbackOnClick with their own id, so swapping the view model later needs no new
 * listeners.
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
 * Binds meeting_host_fragment. Bound: vMeetingNumber (1) shows viewModel.meetingNumber, vProgress
 * (2) turns while that number is still empty, vStartMeeting (3) calls viewModel.startMeeting(),
 * the three share entries (4, 5, 6) call wechatShare(), constractShare() and copyShareUrl().
 * By id: vToolBar 7, bg 8, linearLayout 9, mineMeeting 10, tv2 11, vMeetSetting 12, bottomText 13,
 * iconLinearlayout 14. Dirty bits: 0x1 meetingNumber (observed LiveData), 0x2 viewModel, 0x4 all.
 */
public class MeetingHostFragmentBindingImpl extends MeetingHostFragmentBinding implements com.soldenia.doctor.mobile_video.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 14 hold views with ids but no bound expression; slots 0 to 6 are found
        // through their data-binding tags.
        sViewsWithIds.put(R.id.vToolBar, 7);
        sViewsWithIds.put(R.id.bg, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.mineMeeting, 10);
        sViewsWithIds.put(R.id.tv2, 11);
        sViewsWithIds.put(R.id.vMeetSetting, 12);
        sViewsWithIds.put(R.id.bottomText, 13);
        sViewsWithIds.put(R.id.iconLinearlayout, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public MeetingHostFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root, six bound views and eight id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MeetingHostFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: the meetingNumber LiveData, tracked as local
        // field 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.vMeetingNumber.setTag(null);
        this.vProgress.setTag(null);
        this.vStartMeeting.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.soldenia.doctor.mobile_video.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.soldenia.doctor.mobile_video.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.soldenia.doctor.mobile_video.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.soldenia.doctor.mobile_video.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "all" bit, and it is the only bit that makes executeBindings attach
                // the click listeners.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.soldenia.doctor.mobile_video.ui.meetinghost.MeetingHostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.soldenia.doctor.mobile_video.ui.meetinghost.MeetingHostViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reruns the meetingNumber read, so a new view model also moves the LiveData
            // observation to its own meetingNumber.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings; no other id is
                // observed here.
                return onChangeViewModelMeetingNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMeetingNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMeetingNumber, int fieldId) {
        // LiveData changes arrive with BR._all; only then is bit 0x1 set and true returned, so a
        // rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock lets a change that lands during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.meetingNumber
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMeetingNumber = null;
        // viewModel.meetingNumber.getValue()
        java.lang.String viewModelMeetingNumberGetValue = null;
        // viewModel.meetingNumber.getValue() is empty ? View.VISIBLE : View.GONE
        int viewModelMeetingNumberEmptyVProgressVisibility = 0;
        com.soldenia.doctor.mobile_video.ui.meetinghost.MeetingHostViewModel viewModel = mViewModel;

        // Any of the three bits refreshes the number and the progress bar. For example, a LiveData
        // update sets only 0x1; 0x1 & 0x7 is nonzero, so the text and visibility are rewritten
        // while the listeners stay as they are.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.meetingNumber
                    ViewModelMeetingNumber = viewModel.getMeetingNumber();
                }
                // Re-points observation slot 0 at the current LiveData; with no view model, the
                // null drops any earlier observation.
                updateLiveDataRegistration(0, ViewModelMeetingNumber);

                if (ViewModelMeetingNumber != null) {
                    // read viewModel.meetingNumber.getValue()
                    viewModelMeetingNumberGetValue = ViewModelMeetingNumber.getValue();
                }
                // Null and "" both count as empty. The bar shows (VISIBLE) until a number such as
                // "123" arrives; it is then GONE while vMeetingNumber shows "123".
                viewModelMeetingNumberEmptyVProgressVisibility = (viewModelMeetingNumberGetValue == null || viewModelMeetingNumberGetValue.isEmpty()) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on the first pass or after invalidateAll, since these listeners never
            // change.
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback4);
            this.vStartMeeting.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vMeetingNumber, viewModelMeetingNumberGetValue);
            this.vProgress.setVisibility(viewModelMeetingNumberEmptyVProgressVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // the view model is read at click time; with none the click does nothing
        com.soldenia.doctor.mobile_video.ui.meetinghost.MeetingHostViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Source ids match those given to mCallback1 through mCallback4; an unknown id falls
        // through and does nothing.
        switch(sourceId) {
            case 1: {
                viewModel.startMeeting();
                break;
            }
            case 2: {
                viewModel.wechatShare();
                break;
            }
            case 3: {
                viewModel.constractShare();
                break;
            }
            case 4: {
                viewModel.copyShareUrl();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.meetingNumber
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
