package com.soldenia.doctor.worktable.view;

/**
 * Told how the payment of an order ended.
 */
public interface IPayStatusListenerView {
    /** The order was paid. */
    void paySuccess();

    /** The payment failed. */
    void payFail();
}
