/*
 * Sends the base order body with action uploadOrder as both path and query value.
 */
package app.info;

import app.async.Callback2;
import app.model.OrderParams;

/**
 * Posts the order to spay/uploadOrder.
 */
class UploadRequestTask extends OrderRequestTask {
    UploadRequestTask(AppInfo owner, OrderParams params, Callback2 callback) {
        super(owner, "uploadOrder", params, callback);
    }
}
