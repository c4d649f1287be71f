/*
 * Adds over_name to the base order body, so the base fields still need non-null params.
 */
package app.info;

import app.async.Callback2;
import app.model.OrderParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the order, with its over_name, to spay/sendOrder.
 */
class SendWithContextTask extends OrderRequestTask {
    private final String overName;

    SendWithContextTask(AppInfo owner, OrderParams params, String overName, Callback2 callback) {
        super(owner, "sendOrder", params, callback);
        this.overName = overName;
    }

    @Override
    JSONObject body() throws JSONException {
        // JSONObject.put with a null value removes the key, so a null overName leaves over_name
        // out.
        return super.body().put("over_name", overName);
    }
}
