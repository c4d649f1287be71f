/*
 * Sends the base order body with action lookup as both path and query value.
 */
package app.info;

import app.async.Callback2;
import app.model.OrderParams;

/**
 * Posts the order to spay/lookup.
 */
class QueryTask extends OrderRequestTask {
    QueryTask(AppInfo owner, OrderParams params, Callback2 callback) {
        super(owner, "lookup", params, callback);
    }
}
