package pay.sdk.wx.net;

import app.async.TaskExecutor;

/**
 * Runs a PayRequests request as the SDK runs its tasks.
 */
public class RequestExecutor {
    public static void submit(RequestTask task, RequestListener listener) {
        TaskExecutor.execute(task, listener);
    }
}
