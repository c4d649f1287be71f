/*
 * Queries a refund by the caller's refund number: the body pairs the params' app id with
 * out_refund_no, and the listener gets the server's JSON as is.
 */
package pay.api;

import app.model.OrderParams;

import org.json.JSONException;
import org.json.JSONObject;

import pay.sdk.wx.net.RequestListener;

/**
 * A refund, by its number (spay/queryRefund).
 */
final class QueryRefundByNoTask extends ServerRequestTask {
    private final OrderParams params;
    private final String refundNo;

    QueryRefundByNoTask(OrderParams params, String refundNo, RequestListener listener) {
        super("queryRefund", listener);
        this.params = params;
        this.refundNo = refundNo;
    }

    @Override
    JSONObject body() throws JSONException {
        // No token id is sent; QueryRefundTask is the token-based form.
        return new JSONObject().put("app_id", params.getAppId()).put("out_refund_no", refundNo);
    }
}
