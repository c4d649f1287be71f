/*
 * Queries an order by the caller's order number: the body pairs the params' app id with
 * out_trade_no, and the reply goes to the listener as raw JSON.
 */
package pay.api;

import app.model.OrderParams;

import org.json.JSONException;
import org.json.JSONObject;

import pay.sdk.wx.net.RequestListener;

/**
 * An order's state, by its number (spay/queryOrder).
 */
final class QueryOrderByNoTask extends ServerRequestTask {
    private final OrderParams params;
    private final String orderNo;

    QueryOrderByNoTask(OrderParams params, String orderNo, RequestListener listener) {
        super("queryOrder", listener);
        this.params = params;
        this.orderNo = orderNo;
    }

    @Override
    JSONObject body() throws JSONException {
        // Unlike QueryOrderTask, no token id is sent here.
        return new JSONObject().put("app_id", params.getAppId()).put("out_trade_no", orderNo);
    }
}
