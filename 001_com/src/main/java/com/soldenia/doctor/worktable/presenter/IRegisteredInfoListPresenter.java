/*
 * Declares a registered-info list call with refresh and dialog flags.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IRegisteredInfoListPresenter {
    void getRegisteredInfoList(boolean isRefresh, boolean isDialog);
}
