/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation, androidx flavour), which no registry serves:
 * only the members the project calls, on the platform's FragmentManager.
 */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment in a stack: start() covers it with another in the same container, pop() goes back.
 * It is "support visible" while resumed, not hidden, the current page of a pager and inside a
 * visible parent; onSupportVisible() runs each time it becomes so (onLazyInitView() before the first).
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    private static final int RESULT_CANCELED = 0;

    /** The activity this fragment is attached to. */
    protected SupportActivity _mActivity;

    boolean supportVisible;
    private boolean mResumed;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    /** Set by startForResult on the started fragment: whom to answer, and with what. */
    private SupportFragment mResultReceiver;
    private int mRequestCode;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SupportActivity) {
            _mActivity = (SupportActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    /** A fragment started for a result answers its starter when it is popped. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SupportFragment receiver = mResultReceiver;
        mResultReceiver = null;
        if (receiver != null && isRemoving() && receiver.isAdded() && !receiver.isRemoving()) {
            receiver.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    @SuppressWarnings("deprecation")
    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean visible = mResumed && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).supportVisible);
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        }
        if (getHost() != null) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    /** Called once, the first time this fragment becomes visible. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Called each time this fragment becomes the visible one. */
    public void onSupportVisible() {
    }

    /** Returns true when this fragment took the back press; false lets the stack pop. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Loads a child fragment into one of this fragment's containers. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentStack.loadRoot(getChildFragmentManager(), containerId, toFragment, false);
    }

    /** Loads several child fragments into one container, showing the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentStack.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows one child fragment and hides another. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentStack.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        FragmentStack.start(this, toFragment);
    }

    /** Starts toFragment; when it is popped, onFragmentResult gets requestCode and its result. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragment started = (SupportFragment) FragmentStack.asFragment(toFragment);
        started.mResultReceiver = this;
        started.mRequestCode = requestCode;
        started.mResultCode = RESULT_CANCELED;
        started.mResultData = null;
        start(toFragment);
    }

    /** The result handed to the starter when this fragment (started for a result) is popped. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /** The answer of a fragment started with startForResult; data is null when it set none. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Pops the newest fragment of the stack this fragment is in. */
    public void pop() {
        FragmentStack.pop(getParentFragmentManager());
    }

    /** Pops back to the newest fragment of targetFragmentClass in this fragment's stack. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentStack.popTo(getParentFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    public void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
