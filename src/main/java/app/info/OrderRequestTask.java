/*
 * Each subclass fixes the action through the constructor and may extend body(). call() runs one
 * path for every action: it builds the query, posts, checks the transport and then result_code,
 * and copies the reply into an OrderResult. Every failure goes to the callback and comes back as
 * null, so callers must not report a null result again.
 */
package app.info;

import app.PayConstants;
import app.async.Callback2;
import app.async.HttpClient;
import app.async.Response;
import app.async.Task;
import app.model.OrderParams;
import app.model.OrderResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AppInfo request built like CreateOrderTask: it posts the order's fields to spay/<action> with
 * the base params in the query, and answers with the order's result, or tells the callback why not.
 */
abstract class OrderRequestTask extends Task<OrderResult> {
    final AppInfo owner;
    final OrderParams params;
    final Callback2 callback;
    private final String action;

    OrderRequestTask(AppInfo owner, String action, OrderParams params, Callback2 callback) {
        this.owner = owner;
        this.action = action;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Needs non-null params. A subclass that passes null has to override without calling super.
     */
    JSONObject body() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("token_id", params.getTokenId());
        body.put("app_id", params.getAppId());
        body.put("mch_id", params.getMerchantId());
        body.put("attach", params.getAttach());
        return body;
    }

    @Override
    public OrderResult call() throws JSONException {
        // For "ping" the buffer starts as "action=ping". appendBaseParams adds to the same buffer,
        // so it must run before toString.
        StringBuffer query = new StringBuffer("action=" + action);
        owner.appendBaseParams(query);
        // The action names both the path and the query value, e.g. spay/ping?action=ping.
        Response res = HttpClient.getInstance().post(PayConstants.baseUrl + "spay/" + action, body(), null, null, query.toString());
        if (res.hasError()) {
            callback.onError("请求服务连接失败，请稍候再试");
            return null;
        }
        // A missing result_code counts as -1, so only an explicit 0 passes. The callback then gets
        // the server's message, or "" if it has none.
        if (res.data.optInt("result_code", -1) != 0) {
            callback.onError(res.data.optString("message"));
            return null;
        }
        OrderResult result = new OrderResult();
        // Fields missing from the reply become "", never null.
        result.setOutTradeNo(res.data.optString("out_trade_no", ""));
        result.setMoney(res.data.optString("money", ""));
        result.setTradeState(res.data.optString("trade_state", ""));
        // LoginTask passes null params, so its result carries only the server's fields.
        if (params != null) {
            result.setAppId(params.getAppId());
            result.setTokenId(params.getTokenId());
        }
        return result;
    }
}
