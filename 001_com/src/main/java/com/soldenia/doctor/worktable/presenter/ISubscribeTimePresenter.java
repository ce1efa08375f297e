/*
 * Declares date and time lookups by serviceType, plus a commit that takes an integer order id and
 * start and end time strings.
 */
package com.soldenia.doctor.worktable.presenter;

public interface ISubscribeTimePresenter {
    void getSubscribeDate(int serviceType);

    void getSubscribeTime(String orderNumber, int serviceType);

    void commitSubscribeTime(int orderId, String appointmentTime, String appointmentEndTime);
}
