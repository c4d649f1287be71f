/*
 * Tells the order manager's listener that an order was paid, passing its id and the userFistPay
 * flag from the reply (false when that key is absent).
 */
package com.talvinix.vvpay;

import org.json.JSONObject;

class OrderPaidRunnable implements Runnable {
    final OrderQueryCallback owner;
    final JSONObject payload;

    OrderPaidRunnable(OrderQueryCallback owner, JSONObject payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        owner.task.manager.listener.onPayFinished(owner.task.orderId, payload.optBoolean("userFistPay"));
    }
}
