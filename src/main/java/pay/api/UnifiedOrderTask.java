/*
 * Places a unified order from a trade type and token id passed in directly, with no OrderParams
 * and so no app id in the body; the listener receives the raw JSON reply.
 */
package pay.api;

import org.json.JSONException;
import org.json.JSONObject;

import pay.sdk.wx.net.RequestListener;

/**
 * A unified order (spay/unifiedOrder).
 */
final class UnifiedOrderTask extends ServerRequestTask {
    private final String tradeType;
    private final String tokenId;

    UnifiedOrderTask(String tradeType, String tokenId, RequestListener listener) {
        super("unifiedOrder", listener);
        this.tradeType = tradeType;
        this.tokenId = tokenId;
    }

    @Override
    JSONObject body() throws JSONException {
        return new JSONObject().put("trade_type", tradeType).put("token_id", tokenId);
    }
}
