/*
 * Signs in by reusing OrderRequestTask's request path with action login and no order params.
 */
package app.info;

import app.async.Callback2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the user in with a phone number (spay/login).
 */
class LoginTask extends OrderRequestTask {
    private final String phone;
    private final String userId;

    LoginTask(AppInfo owner, String phone, String userId, Callback2 callback) {
        super(owner, "login", null, callback);
        this.phone = phone;
        this.userId = userId;
    }

    /**
     * Replaces the base body outright, because params is null here and super.body() would
     * dereference it.
     */
    @Override
    JSONObject body() throws JSONException {
        return new JSONObject().put("phone", phone).put("user_id", userId);
    }
}
