/*
 * Queries an order by the token id already set on the params, sent with the app id to the same
 * queryOrder action QueryOrderByNoTask uses; the reply is passed on as raw JSON.
 */
package pay.api;

import app.model.OrderParams;

import org.json.JSONException;
import org.json.JSONObject;

import pay.sdk.wx.net.RequestListener;

/**
 * An order's state, by its token (spay/queryOrder).
 */
final class QueryOrderTask extends ServerRequestTask {
    private final OrderParams params;

    QueryOrderTask(OrderParams params, RequestListener listener) {
        super("queryOrder", listener);
        this.params = params;
    }

    @Override
    JSONObject body() throws JSONException {
        return new JSONObject().put("app_id", params.getAppId()).put("token_id", params.getTokenId());
    }
}
