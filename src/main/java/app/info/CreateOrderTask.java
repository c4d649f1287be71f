/*
 * Builds an order request from OrderParams and a trade type, posts it through the shared
 * HttpClient, and turns a successful reply into an OrderResult. The same fields go into a JSON
 * body and a query string, and the owning AppInfo adds its base parameters to the query before
 * sending. A reply whose result_code is zero yields the result. Failures are reported as messages
 * through the Callback2 and the method returns null.
 */
package app.info;

import android.util.Log;

import app.PayConstants;
import app.async.Callback2;
import app.async.HttpClient;
import app.async.Response;
import app.async.Task;
import app.model.OrderParams;
import app.model.OrderResult;

import org.json.JSONException;
import org.json.JSONObject;

class CreateOrderTask extends Task<OrderResult> {
    private final String tradeType;
    private final OrderParams params;
    private final Callback2 callback;
    /**
     * Used only to append its base parameters to the query string before the request is sent.
     */
    final AppInfo owner;

    CreateOrderTask(AppInfo owner, OrderParams params, String tradeType, Callback2 callback) {
        this.owner = owner;
        this.params = params;
        this.tradeType = tradeType;
        this.callback = callback;
    }

    @Override
    public OrderResult call() throws JSONException {
        String orderUrl = PayConstants.ORDER_URL;
        JSONObject body = new JSONObject();
        // Query-string form of the request, sent alongside the JSON body
        StringBuffer query = new StringBuffer();
        query.append("token_id=" + params.getTokenId());
        body.put("token_id", params.getTokenId());
        // In the SDK case the body's trade_type is the wrapper type and the SDK type goes in
        // sdk_trade_type, while the query sends the SDK type as trade_type and SIGN_SDK_TRADE_TYPE
        // as sdk_trade_type.
        if (tradeType.equalsIgnoreCase(PayConstants.SDK_TRADE_TYPE)) {
            body.put("trade_type", PayConstants.SDK_WRAPPER_TRADE_TYPE);
            body.put("sdk_trade_type", PayConstants.SDK_TRADE_TYPE);
            query.append("&trade_type=" + PayConstants.SDK_TRADE_TYPE);
            query.append("&sdk_trade_type=" + PayConstants.SIGN_SDK_TRADE_TYPE);
        } else {
            body.put("trade_type", this.tradeType);
            query.append("&trade_type=" + tradeType);
        }
        body.put("device_info", "AND_SDK");
        query.append("&device_info=AND_SDK");
        try {
            // Runs after the fixed fields are appended, so the base parameters follow device_info
            // and appear in the logged query.
            owner.appendBaseParams(query);
            Log.i(AppInfo.TAG, "createJDOrder param-->" + query);
            Response res = HttpClient.getInstance().post(orderUrl, body, null, null, query.toString());
            Log.i(AppInfo.TAG, "createJDOrder result-->" + res.data);
            if (!res.hasError()) {
                // A missing result_code throws JSONException and a non-numeric one throws
                // NumberFormatException from parseInt; both reach the outer catch, which reports
                // the generic order-failure message.
                String resultCode = res.data.getString("result_code");

                if (Integer.parseInt(resultCode) == 0) {

                    OrderResult orderResult = new OrderResult();
                    orderResult.setCodeImgUrl(res.data.optString("code_img_url", ""));
                    orderResult.setMoney(res.data.optString("money", ""));
                    orderResult.setOutTradeNo(res.data.optString("out_trade_no", ""));
                    orderResult.setBody(res.data.optString("body", ""));
                    // Stores the trade type passed in, not the wrapper type that may have been
                    // sent in the body.
                    orderResult.setTradeType(tradeType);
                    orderResult.setAppId(this.params.getAppId());
                    orderResult.setTokenId(this.params.getTokenId());
                    orderResult.setAppName(this.params.getAppName());
                    orderResult.setMerchantName(this.params.getMerchantName());
                    orderResult.setMerchantId(this.params.getMerchantId());
                    try {
                        orderResult.setUserAgent(res.data.optString("userAgent", ""));

                        orderResult.setSdkCallbackUrl(res.data.optString("sdk_callback_url", ""));
                    } catch (Exception e) {
                    }
                    // Attach and extra data are copied only when non-null and non-empty, so an
                    // empty value leaves the OrderResult field unset.
                    if (params.getAttach() != null && !"".equals(params.getAttach())) {
                        orderResult.setAttach(params.getAttach());
                    }

                    if (params.getExtraData() != null && !"".equals(params.getExtraData())) {
                        orderResult.setExtraData(params.getExtraData());
                    }
                    return orderResult;
                } else {
                    this.callback.onError(res.data.getString("message"));
                }
            } else {
                // Only statuses -1, -3 and -4 map to user messages (no network, service connection
                // failed, timeout); any other error status reaches the final return without
                // calling the callback.
                switch (res.statusCode) {
                    case -1:
                        this.callback.onError("网络连接不可用，请检查你网络连接");
                        break;
                    case -3:
                        this.callback.onError("请求服务连接失败，请稍候再试");
                        break;
                    case -4:
                        this.callback.onError("请求连接超时，请稍候再试");
                        break;
                }
            }
        } catch (Exception e) {
            Log.e(AppInfo.TAG, "createNativeOrder method error " + e.getMessage());
            this.callback.onError("下单失败");
        }
        // Reached on every path that did not build a result.
        return null;
    }
}
