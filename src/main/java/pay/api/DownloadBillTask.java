/*
 * Asks the payment server for the merchant's bill under the "downloadBill" action. The request
 * body identifies both the app and the merchant.
 */
package pay.api;

import app.model.OrderParams;

import org.json.JSONException;
import org.json.JSONObject;

import pay.sdk.wx.net.RequestListener;

/**
 * The merchant's bill (spay/downloadBill).
 */
final class DownloadBillTask extends ServerRequestTask {
    private final OrderParams params;

    DownloadBillTask(OrderParams params, RequestListener listener) {
        super("downloadBill", listener);
        this.params = params;
    }

    @Override
    JSONObject body() throws JSONException {
        // Sends the app id and the merchant id from the order params.
        return new JSONObject().put("app_id", params.getAppId()).put("mch_id", params.getMerchantId());
    }
}
