/*
 * Declares two no-argument fetches, one for today's work info and one for today's subscribe info.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IWorkTablePresenter {
    void getTodayWorkInfo();

    void getTodaySubscribeInfo();
}
