package pay.sdk.wx.net;

import app.async.SimpleCallback;

/**
 * The listener of a PayRequests request: the SDK's callback, where a failure is an error.
 */
public class RequestListener extends SimpleCallback<Object> {
    public void onFailure(String reason) {
        onError(reason);
    }
}
