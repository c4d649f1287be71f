/*
 * Sends the base order body to spay/ping, with action=ping in the query.
 */
package app.info;

import app.async.Callback2;
import app.model.OrderParams;

/**
 * Posts the order to spay/ping.
 */
class PingTask extends OrderRequestTask {
    PingTask(AppInfo owner, OrderParams params, Callback2 callback) {
        super(owner, "ping", params, callback);
    }
}
