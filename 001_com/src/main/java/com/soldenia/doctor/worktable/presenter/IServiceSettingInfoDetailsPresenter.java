/*
 * Declares a details fetch by an integer hospitalId, with refresh and HUD flags.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IServiceSettingInfoDetailsPresenter {
    void getServiceSettingDetailsInfo(boolean isRefresh, int hospitalId, boolean isDialogHud);
}
