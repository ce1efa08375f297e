package com.soldenia.common.byh.event;

/**
 * The DispatchVerStatus of a click: the status goes to the one registered manager.
 */
public class ClickDispatchStatus implements DispatchVerStatus {

    private ClickItemStatusManager mStatusManager;

    @Override
    public void registerStatus(ClickItemStatusManager statusManager) {
        mStatusManager = statusManager;
    }

    /** Throws IllegalStateException when no manager has been registered. */
    @Override
    public void dispatchStatus(int status) {
        if (mStatusManager == null) {
            throw new IllegalStateException("registerStatus must be called before dispatchStatus");
        }
        mStatusManager.onStatus(status);
    }
}
