/*
 * Declares a single no-argument request, getConsulationInfo, for the worktable.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IBHWorktablePresenter {
    void getConsulationInfo();
}
