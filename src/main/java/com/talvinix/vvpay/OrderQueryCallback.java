/*
 * Handles each order-state reply from the polling task. The JSON body is parsed, and when state is
 * 1 and orderState is 2 or 3 it posts the paid notification through ThreadUtil and cancels the
 * task. Parse errors and missing fields are caught and printed.
 */
package com.talvinix.vvpay;

import com.talvinix.vvpay.a.HttpUtil;
import com.talvinix.vvpay.a.LogUtil;
import com.talvinix.vvpay.a.ThreadUtil;

import org.json.JSONObject;

class OrderQueryCallback implements HttpUtil.HttpCallback {
    final OrderQueryTask task;

    OrderQueryCallback(OrderQueryTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String info) {
        try {
            LogUtil.info("http result:" + info);
            JSONObject obj = new JSONObject(info);
            if (obj.optInt("state") == 1) {
                int orderState = obj.getInt("orderState");
                if (orderState == 2 || orderState == 3) {
                    if (task.manager.listener != null) {
                        ThreadUtil.post(new OrderPaidRunnable(this, obj));
                    }
                    // Cancelling also removes the order id from the manager's querying set, so the
                    // same id can be polled again later.
                    task.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
    }
}
