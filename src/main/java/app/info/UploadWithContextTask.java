/*
 * Uses the same uploadOrder action as UploadRequestTask but adds user_id. The base fields still
 * need non-null params.
 */
package app.info;

import app.async.Callback2;
import app.model.OrderParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the order, with its user_id, to spay/uploadOrder.
 */
class UploadWithContextTask extends OrderRequestTask {
    private final String userId;

    UploadWithContextTask(AppInfo owner, OrderParams params, String userId, Callback2 callback) {
        super(owner, "uploadOrder", params, callback);
        this.userId = userId;
    }

    @Override
    JSONObject body() throws JSONException {
        // A null userId removes the key, and the body then matches UploadRequestTask's.
        return super.body().put("user_id", userId);
    }
}
