/*
 * Stand-in for the app's backend, which can't be had here (see stubs/server/README.md). It is also a billing
 * stand-in: it takes no payment and never marks an order paid by itself.
 */
package com.soldenia.stubs.server;

import com.google.gson.JsonObject;

/**
 * Waiting for payment: an order that waits for payment (status 10) carries a
 * payQrcode, the text its pay QR code shows; findOrderStatus reports the stored status, which the app's poll
 * reads as paid once it is above 10 and not 50. Nothing here pays: only a change of the stored status (a test,
 * or another endpoint) moves the order on.
 */
final class Payments {

    static final int WAITING_FOR_PAYMENT = 10;

    private Payments() {
    }

    static void register(Router router, DataStore store) {
        // worktable api/v2/IOrderApi#getOrderPayStatus, api/clc/ClcOutDeptApi#getOrderPayStatus → Integer
        router.add("GET", "/cloud/consultation/api/v1/consultation/findOrderStatus",
                request -> status(store, request.required("viewId"), false));
        router.add("GET", "/cloud/remote/api/v1/remote/findOrderStatus",
                request -> status(store, request.required("viewId"), true));
    }

    /** The stored status of the order with that orderViewId in the stack; none: 404. */
    static int status(DataStore store, String viewId, boolean remote) {
        JsonObject order = store.first("orders", o -> viewId.equals(Rows.str(o, "orderViewId"))
                && Rows.is(o, "orderType", Orders.REMOTE_CLINIC) == remote);
        if (order == null) {
            throw new ApiError(404, "no order " + viewId);
        }
        return Rows.intOf(order, "orderStatus");
    }

    /** Puts the order in status 10 with its pay QR code text: what it is for, and how much. */
    static void awaitPayment(JsonObject order) {
        order.addProperty("orderStatus", WAITING_FOR_PAYMENT);
        order.addProperty("payQrcode", "stub-pay:order=" + Rows.str(order, "orderViewId") + "&amount=" + Rows.str(order, "orderPrice"));
    }
}
