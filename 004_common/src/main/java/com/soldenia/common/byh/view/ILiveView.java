package com.soldenia.common.byh.view;

import com.soldenia.common.base.mvp.IBaseView;

/**
 * The view of the live video consultation's presenter (errors and its context), and the room
 * events of the call the call screen reacts to. Views with no call (the presenter's own view, the
 * work table) leave the room events alone.
 */
public interface ILiveView extends IBaseView {

    /** The other party entered the room. */
    default void onUserEnter(String userId) {
    }

    /** The other party left the room (reason as the RTC SDK reports it). */
    default void onUserExit(String userId, int reason) {
    }

    /** This user has left the room. */
    default void onExitRoom() {
    }

    /** The other party turned their camera on or off. */
    default void onUserVideoAvailable(String userId, boolean available) {
    }
}
