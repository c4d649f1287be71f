/*
 * Polls one order. Each run builds the parameters, signs them with an MD5 hex of the sorted query
 * string followed by the app secret, and posts them asynchronously to the query URL, with
 * OrderQueryCallback handling the reply. Cancelling also frees the order id in the manager,
 * whether it comes from the callback or from the cleared flag.
 */
package com.talvinix.vvpay;

import com.talvinix.vvpay.a.DebugLog;
import com.talvinix.vvpay.a.HttpUtil;
import com.talvinix.vvpay.a.Md5Util;

import java.util.Map;
import java.util.TimerTask;
import java.util.TreeMap;

class OrderQueryTask extends TimerTask {
    final OrderQueryManager manager;
    final String orderId;

    OrderQueryTask(OrderQueryManager manager, String orderId) {
        this.manager = manager;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        try {
            if (!OrderQueryManager.needTimerQuery) {
                DebugLog.info("flagNeedTimerQueryMsg: false, 退出定时器!");
                this.cancel();
                return;
            }

            // A TreeMap keeps the keys sorted, so the signed string always has appId before
            // orderId.
            Map<String, String> params = new TreeMap<>();
            params.put("appId", VVPayManager.getInstance().getAppId());
            params.put("orderId", this.orderId);

            String query = OrderQueryManager.buildQueryString(params);
            String sign = Md5Util.md5Hex(query + VVPayManager.getInstance().getAppSecret());

            // the app secret is kept out of the log
            DebugLog.info("temp: " + query);

            // sign is added only after signing, and buildQueryString skips it anyway.
            params.put("sign", sign);

            HttpUtil.postAsync(PayConfig.getQueryUrl(), params, new OrderQueryCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean cancel() {
        manager.queryingOrders.remove(orderId);
        return super.cancel();
    }
}
