/*
 * Declares a start call keyed by out_trade_no and a matching close call.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IPayPresenter {
    void startPayStatusListener(String out_trade_no);

    void closePayStatusListener();
}
