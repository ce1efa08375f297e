package com.soldenia.common.byh.event;

/**
 * Hands an account verification status to the registered ClickItemStatusManager.
 */
public interface DispatchVerStatus {

    void registerStatus(ClickItemStatusManager statusManager);

    void dispatchStatus(int status);
}
