/*
 * Posts the order's app id with a caller-given content string under "body", and, unlike the tasks
 * that keep the base parse, wraps the reply in a PrepayIdResult before the listener sees it.
 */
package pay.api;

import app.model.OrderParams;

import org.json.JSONException;
import org.json.JSONObject;

import pay.sdk.wx.net.RequestListener;

/**
 * A prepay id for the order's content, parsed as PrepayIdResult (spay/prepayId).
 */
final class PrepayIdTask extends ServerRequestTask {
    private final OrderParams params;
    private final String content;

    PrepayIdTask(OrderParams params, String content, RequestListener listener) {
        super("prepayId", listener);
        this.params = params;
        this.content = content;
    }

    @Override
    JSONObject body() throws JSONException {
        return new JSONObject().put("app_id", params.getAppId()).put("body", content);
    }

    @Override
    Object parse(JSONObject data) {
        PrepayIdResult result = new PrepayIdResult();
        // parseFrom takes text, so the reply object is serialized back to a string first.
        result.parseFrom(data.toString());
        return result;
    }
}
