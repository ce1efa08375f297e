/*
 * Stand-in for FloatWindow's ViewStateListener (com.yhao.floatwindow), which no registry serves: what
 * happens to a floating window, told on the main thread.
 */
package com.yhao.floatwindow;

public interface ViewStateListener {
    /** The window moved (dragged, or sliding to the screen edge after a touch) to x, y. */
    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    /** The window was destroyed. */
    void onDismiss();

    /** A touch ended: the window starts sliding to the nearer side edge. */
    void onMoveAnimStart();

    /** The slide after a touch ended. */
    void onMoveAnimEnd();

    /** The app went to the background while the window stays on the desktop. */
    void onBackToDesktop();
}
