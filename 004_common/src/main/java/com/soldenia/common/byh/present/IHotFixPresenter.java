package com.soldenia.common.byh.present;

/**
 * Checks whether a hot-fix patch is waiting for the app.
 */
public interface IHotFixPresenter {

    void checkPatch();
}
