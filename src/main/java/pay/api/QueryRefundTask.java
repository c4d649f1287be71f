/*
 * Queries a refund through the params' token id plus app id, using the same queryRefund action as
 * QueryRefundByNoTask but a different key; the reply stays raw JSON.
 */
package pay.api;

import app.model.OrderParams;

import org.json.JSONException;
import org.json.JSONObject;

import pay.sdk.wx.net.RequestListener;

/**
 * An order's refund, by its token (spay/queryRefund).
 */
final class QueryRefundTask extends ServerRequestTask {
    private final OrderParams params;

    QueryRefundTask(OrderParams params, RequestListener listener) {
        super("queryRefund", listener);
        this.params = params;
    }

    @Override
    JSONObject body() throws JSONException {
        return new JSONObject().put("app_id", params.getAppId()).put("token_id", params.getTokenId());
    }
}
