/*
 * Requests an access token from the payment server for the order's app. The base task sends body()
 * under the "accessToken" action and passes the response data to parse.
 */
package pay.api;

import app.model.OrderParams;

import org.json.JSONException;
import org.json.JSONObject;

import pay.sdk.wx.net.RequestListener;

/**
 * An access token, parsed as AccessTokenResult (spay/accessToken).
 */
final class AccessTokenTask extends ServerRequestTask {
    private final OrderParams params;

    AccessTokenTask(OrderParams params, RequestListener listener) {
        super("accessToken", listener);
        this.params = params;
    }

    @Override
    JSONObject body() throws JSONException {
        // The only field sent is app_id.
        return new JSONObject().put("app_id", params.getAppId());
    }

    @Override
    Object parse(JSONObject data) {
        AccessTokenResult result = new AccessTokenResult();
        // The parse goes through a string copy of the JSON, because AccessTokenResult reads from
        // text.
        result.parseFrom(data.toString());
        return result;
    }
}
