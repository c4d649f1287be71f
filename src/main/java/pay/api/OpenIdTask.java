/*
 * Sends only the sign-in code as the body; parse is not overridden, so the listener gets the
 * server's reply as a raw JSON object.
 */
package pay.api;

import org.json.JSONException;
import org.json.JSONObject;

import pay.sdk.wx.net.RequestListener;

/**
 * The user's open id for a sign-in code (spay/openId).
 */
final class OpenIdTask extends ServerRequestTask {
    private final String code;

    OpenIdTask(String code, RequestListener listener) {
        super("openId", listener);
        this.code = code;
    }

    @Override
    JSONObject body() throws JSONException {
        return new JSONObject().put("code", code);
    }
}
