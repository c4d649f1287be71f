/*
 * Sends the base order body with action submitOrder as both path and query value.
 */
package app.info;

import app.async.Callback2;
import app.model.OrderParams;

/**
 * Posts the order to spay/submitOrder.
 */
class SubmitRequestTask extends OrderRequestTask {
    SubmitRequestTask(AppInfo owner, OrderParams params, Callback2 callback) {
        super(owner, "submitOrder", params, callback);
    }
}
