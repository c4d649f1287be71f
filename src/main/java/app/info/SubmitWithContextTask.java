/*
 * Uses the same submitOrder action as SubmitRequestTask but adds app_name. The base fields still
 * need non-null params.
 */
package app.info;

import app.async.Callback2;
import app.model.OrderParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the order, with its app_name, to spay/submitOrder.
 */
class SubmitWithContextTask extends OrderRequestTask {
    private final String appName;

    SubmitWithContextTask(AppInfo owner, OrderParams params, String appName, Callback2 callback) {
        super(owner, "submitOrder", params, callback);
        this.appName = appName;
    }

    @Override
    JSONObject body() throws JSONException {
        // A null appName removes the key, and the body then matches SubmitRequestTask's.
        return super.body().put("app_name", appName);
    }
}
