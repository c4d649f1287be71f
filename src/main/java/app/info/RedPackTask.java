/*
 * Background task that posts the stored openid to the spay/sendRedPack endpoint and turns the
 * reply's status field into the return value of call. A parse failure on the reply is reported
 * through the error callback and yields null.
 */
package app.info;

import app.PayConstants;
import app.async.HttpClient;
import app.async.Callback2;
import app.async.Response;
import app.async.Task;
import app.model.OrderResult;

import org.json.JSONObject;

class RedPackTask extends Task<OrderResult> {
    final AppInfo appInfo;
    private final String openId;
    private final Callback2 errorCallback;

    RedPackTask(AppInfo appInfo, String openId, Callback2 errorCallback) {
        this.appInfo = appInfo;
        this.openId = openId;
        this.errorCallback = errorCallback;
    }

    @Override
    public OrderResult call() throws Exception {
        OrderResult orderResult = null;
        JSONObject req = new JSONObject();
        OrderResult createResult = new OrderResult();
        req.put("openid", this.openId);
        // The post sits outside the try block, so an exception it throws leaves call instead of
        // reaching the error callback.
        Response response = HttpClient.getInstance().post(PayConstants.baseUrl + "spay/sendRedPack", req, null, null, null);
        try {
            if (!response.hasError()) {
                String status = response.data.getString("status");
                if (status != null) {
                    // Only a status that parses as true, ignoring case, yields the freshly built
                    // OrderResult; "false" or any other text leaves null.
                    orderResult = Boolean.parseBoolean(status) ? createResult : orderResult;
                }
            }
        } catch (Exception e) {
            this.errorCallback.onError("\u7ea2\u5305\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5..");
        }
        return orderResult;
    }
}
