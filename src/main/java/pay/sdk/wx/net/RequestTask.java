package pay.sdk.wx.net;

import app.async.Task;

import org.json.JSONException;

/**
 * A PayRequests request: an SDK Task whose work is execute().
 */
public abstract class RequestTask extends Task<Object> {
    public abstract Object execute() throws JSONException;

    @Override
    public Object call() throws JSONException {
        return execute();
    }
}
