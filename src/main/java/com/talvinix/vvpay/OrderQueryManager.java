/*
 * Polls the payment server for each order. startQuery gives each new order its own Timer running
 * an OrderQueryTask every two seconds; each run posts a signed query until the callback sees a
 * paid state or the shared needTimerQuery flag is cleared. The synchronized queryingOrders set
 * keeps one poller per id, and tasks remove their id when cancelled.
 */
package com.talvinix.vvpay;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

public class OrderQueryManager {

    public interface OrderQueryListener {
        public void onPayFinished(String orderId, boolean isFirstPay);
    }

    /**
     * Process-wide switch checked at the start of every task run; clearing it makes each poller
     * cancel itself, and startQuery sets it again.
     */
    public static boolean needTimerQuery = true;
    OrderQueryListener listener;
    Set<String> queryingOrders = Collections.synchronizedSet(new HashSet<String>());

    public OrderQueryManager(OrderQueryListener listener) {
        this.listener = listener;
    }


    /**
     * Joins non-empty values as key=value pairs in the map's iteration order, skipping sign; e.g.
     * a TreeMap {appId=a, orderId=7} gives appId=a&orderId=7.
     */
    static String buildQueryString(Map<String, String> params) {
        String query = "";
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String param = iterator.next();
            String value = params.get(param);
            if (!TextUtils.isEmpty(value)) {
                // SIGN 参数不参与签名
                if (!param.equals("sign")) {
                    // param=value&param2=value2
                    query += "&" + param + "=" + value;
                }
            }
        }

        // Each pair is prefixed with &, so the first one is stripped; an empty map gives an empty
        // string.
        if (query.startsWith("&")) {
            query = query.substring(1);
        }

        return query;
    }

    public void startQuery(String orderId) {
        // Empty ids and ids already being polled are ignored.
        if (!TextUtils.isEmpty(orderId) && !queryingOrders.contains(orderId)) {
            needTimerQuery = true;
            queryingOrders.add(orderId);
            Timer timer = new Timer();
            OrderQueryTask task = new OrderQueryTask(this, orderId);
            // First run after 2000 ms, then every 2000 ms on this Timer's own thread.
            timer.schedule(task, 2000, 2000);
        }
    }
}
