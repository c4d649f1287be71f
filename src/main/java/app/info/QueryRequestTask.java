/*
 * Sends the base order body with action queryOrder as both path and query value.
 */
package app.info;

import app.async.Callback2;
import app.model.OrderParams;

/**
 * Posts the order to spay/queryOrder.
 */
class QueryRequestTask extends OrderRequestTask {
    QueryRequestTask(AppInfo owner, OrderParams params, Callback2 callback) {
        super(owner, "queryOrder", params, callback);
    }
}
