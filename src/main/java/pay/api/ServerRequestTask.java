package pay.api;

import app.PayConstants;
import app.async.HttpClient;
import app.async.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pay.sdk.wx.net.RequestListener;
import pay.sdk.wx.net.RequestTask;

/**
 * A PayRequests request built like SendRedPackTask: it posts its fields to spay/<action> and
 * answers with what the server returned, or tells the listener why not.
 */
abstract class ServerRequestTask extends RequestTask {
    final RequestListener listener;
    private final String action;

    ServerRequestTask(String action, RequestListener listener) {
        this.action = action;
        this.listener = listener;
    }

    abstract JSONObject body() throws JSONException;

    /** The answer as the listener gets it. */
    Object parse(JSONObject data) {
        return data;
    }

    @Override
    public final Object execute() throws JSONException {
        Response response = HttpClient.getInstance().post(PayConstants.baseUrl + "spay/" + action, body(), null, null, null);
        if (response.hasError()) {
            listener.onFailure("请求失败:" + response.statusCode);
            return null;
        }
        return parse(response.data);
    }
}
