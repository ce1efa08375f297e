/*
 * Stand-in for FloatWindow (com.yhao.floatwindow, yhaolpz's floating window library), which no registry
 * serves: only the members the project calls. with(context)...build() makes the app's floating window
 * around the given view; get() returns it, destroyAll() removes it.
 *
 * After show() the window is shown while an activity that the filter allows is in front, and, with
 * setDesktopShow(true), while the app is in the background. With the overlay permission
 * (Settings.canDrawOverlays) the view goes into a WindowManager overlay window; without it, into the
 * decor view of the activity in front (so not on the desktop). A touch drags the window; when it ends
 * the window slides to the nearer side edge of the screen.
 */
package com.yhao.floatwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FloatWindow {
    private static Window sWindow;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The window build() made, or null when there is none (none built yet, or after destroyAll()). */
    public static Window get() {
        return sWindow;
    }

    public static void destroyAll() {
        if (sWindow != null) {
            Window window = sWindow;
            sWindow = null;
            window.dismiss();
        }
    }

    public static class Builder {
        private final Application mApp;
        private View mView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mX;
        private int mY;
        private boolean mDesktopShow;
        private boolean mFilterShow = true;
        private List<Class<?>> mFilterActivities;
        private ViewStateListener mViewStateListener;
        private PermissionListener mPermissionListener;

        Builder(Context context) {
            mApp = (Application) context.getApplicationContext();
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        /** In pixels. */
        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        /** In pixels. */
        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        /** Left edge, in pixels from the screen's left. */
        public Builder setX(int x) {
            mX = x;
            return this;
        }

        /** Top edge at ratio of length (e.g. setY(Screen.height, 0.3f): 30 % down the screen). */
        public Builder setY(int length, float ratio) {
            mY = (int) (length * ratio);
            return this;
        }

        /** Whether the window stays shown while the app is in the background. */
        public Builder setDesktopShow(boolean desktopShow) {
            mDesktopShow = desktopShow;
            return this;
        }

        /** show true: shown only on these activities; false: shown on every activity but these. */
        public Builder setFilter(boolean show, Class<?>... activities) {
            mFilterShow = show;
            mFilterActivities = Arrays.asList(activities);
            return this;
        }

        public Builder setViewStateListener(ViewStateListener listener) {
            mViewStateListener = listener;
            return this;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            mPermissionListener = listener;
            return this;
        }

        /** Makes the window (hidden until show()); it replaces a window built before. */
        public void build() {
            if (mView == null) throw new IllegalArgumentException("FloatWindow needs a view (setView)");
            destroyAll();
            sWindow = new Window(this);
        }
    }

    /** The floating window around the builder's view. */
    public static class Window implements Application.ActivityLifecycleCallbacks {
        private final Application mApp;
        private final View mView;
        private final int mWidth;
        private final int mHeight;
        private int mX;
        private int mY;
        private final boolean mDesktopShow;
        private final boolean mFilterShow;
        private final List<Class<?>> mFilterActivities;
        private final ViewStateListener mViewStateListener;
        private final PermissionListener mPermissionListener;

        private boolean mWanted;              // show() called and not dismissed
        private boolean mPermissionTold;
        private Activity mResumed;            // the activity in front, null between / in the background
        private final Set<Activity> mStarted = new HashSet<>();
        private WindowManager.LayoutParams mOverlayParams;  // set while in a WindowManager window
        private ViewGroup mDecorHost;         // set while in an activity's decor view
        private ValueAnimator mSlide;

        Window(Builder b) {
            mApp = b.mApp;
            mView = b.mView;
            mWidth = b.mWidth;
            mHeight = b.mHeight;
            mX = b.mX;
            mY = b.mY;
            mDesktopShow = b.mDesktopShow;
            mFilterShow = b.mFilterShow;
            mFilterActivities = b.mFilterActivities;
            mViewStateListener = b.mViewStateListener;
            mPermissionListener = b.mPermissionListener;
            mView.setOnTouchListener(new DragListener());
            mApp.registerActivityLifecycleCallbacks(this);
        }

        public void show() {
            mWanted = true;
            update();
        }

        public boolean isShowing() {
            return (mOverlayParams != null || mDecorHost != null) && mView.getVisibility() == View.VISIBLE;
        }

        void dismiss() {
            mWanted = false;
            mApp.unregisterActivityLifecycleCallbacks(this);
            if (mSlide != null) mSlide.cancel();
            detach(false);
            if (mViewStateListener != null) mViewStateListener.onDismiss();
        }

        /** Shows or hides the window for the app's state now. */
        private void update() {
            boolean visible;
            if (!mWanted) {
                visible = false;
            } else if (mResumed != null) {
                visible = allowedOn(mResumed);
            } else if (mStarted.isEmpty()) {
                visible = mDesktopShow;
            } else {
                return;  // between two activities: wait for the next one in front
            }
            if (visible && mDecorHost != null && mDecorHost != decorOf(mResumed)) {
                // in the decor view of an activity no longer in front: move to the one in front (none: hide)
                detach(mResumed == null);
            }
            if (visible) attach();
            else detach(true);
        }

        private boolean allowedOn(Activity activity) {
            if (mFilterActivities == null) return true;
            return mFilterActivities.contains(activity.getClass()) == mFilterShow;
        }

        private boolean canOverlay() {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mApp);
        }

        private static ViewGroup decorOf(Activity activity) {
            return activity == null ? null : (ViewGroup) activity.getWindow().getDecorView();
        }

        private void attach() {
            if (mOverlayParams != null || mDecorHost != null) return;
            boolean overlay = canOverlay();
            if (!mPermissionTold && mPermissionListener != null) {
                mPermissionTold = true;
                if (overlay) mPermissionListener.onSuccess();
                else mPermissionListener.onFail();
            }
            if (overlay) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(mWidth, mHeight,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                : WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSLUCENT);
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.x = mX;
                lp.y = mY;
                windowManager().addView(mView, lp);
                mOverlayParams = lp;
            } else {
                ViewGroup decor = decorOf(mResumed);
                if (decor == null) return;  // nothing in front to show it in
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mWidth, mHeight, Gravity.TOP | Gravity.START);
                lp.leftMargin = mX;
                lp.topMargin = mY;
                decor.addView(mView, lp);
                mDecorHost = decor;
            }
            if (mViewStateListener != null) mViewStateListener.onShow();
        }

        private void detach(boolean tell) {
            if (mOverlayParams != null) {
                windowManager().removeView(mView);
                mOverlayParams = null;
            } else if (mDecorHost != null) {
                mDecorHost.removeView(mView);
                mDecorHost = null;
            } else {
                return;
            }
            if (tell && mViewStateListener != null) mViewStateListener.onHide();
        }

        private WindowManager windowManager() {
            return (WindowManager) mApp.getSystemService(Context.WINDOW_SERVICE);
        }

        private void moveTo(int x, int y) {
            mX = x;
            mY = y;
            if (mOverlayParams != null) {
                mOverlayParams.x = x;
                mOverlayParams.y = y;
                windowManager().updateViewLayout(mView, mOverlayParams);
            } else if (mDecorHost != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mView.getLayoutParams();
                lp.leftMargin = x;
                lp.topMargin = y;
                mView.setLayoutParams(lp);
            }
            if (mViewStateListener != null) mViewStateListener.onPositionUpdate(x, y);
        }

        /** Slides the window to the nearer side edge of the screen. */
        private void slideToEdge() {
            int screenWidth = mApp.getResources().getDisplayMetrics().widthPixels;
            int width = mView.getWidth() > 0 ? mView.getWidth() : Math.max(mWidth, 0);
            int target = mX + width / 2 < screenWidth / 2 ? 0 : Math.max(0, screenWidth - width);
            mSlide = ValueAnimator.ofInt(mX, target);
            mSlide.setDuration(200);
            mSlide.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue(), mY));
            mSlide.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    mSlide = null;
                    if (mViewStateListener != null) mViewStateListener.onMoveAnimEnd();
                }
            });
            if (mViewStateListener != null) mViewStateListener.onMoveAnimStart();
            mSlide.start();
        }

        private class DragListener implements View.OnTouchListener {
            private float mDownRawX;
            private float mDownRawY;
            private int mDownX;
            private int mDownY;
            private boolean mDragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mSlide != null) mSlide.cancel();
                        mDownRawX = event.getRawX();
                        mDownRawY = event.getRawY();
                        mDownX = mX;
                        mDownY = mY;
                        mDragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - mDownRawX;
                        float dy = event.getRawY() - mDownRawY;
                        int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                        if (mDragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                            mDragging = true;
                            moveTo(mDownX + (int) dx, mDownY + (int) dy);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        slideToEdge();
                        break;
                    default:
                        break;
                }
                return true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStarted.add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mResumed = activity;
            update();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (mResumed == activity) mResumed = null;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (mStarted.remove(activity) && mStarted.isEmpty()) {
                update();
                if (isShowing() && mViewStateListener != null) mViewStateListener.onBackToDesktop();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (mDecorHost != null && mDecorHost == decorOf(activity)) detach(true);
            if (mResumed == activity) mResumed = null;
        }
    }
}
