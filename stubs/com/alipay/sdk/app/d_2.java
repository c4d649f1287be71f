// Stand-in for the Alipay SDK's pay task (plain): a billing service. It answers unpaid ("6001",
// cancelled); only a test's own call, setPaid, makes an order string pay ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class d_2 {
  private static final Set<String> paidOrders = new HashSet<>();

  public d_2(Activity activity) {
  }

  /** For tests only: the order string pays from now on. */
  public static synchronized void setPaid(String orderInfo) {
    paidOrders.add(orderInfo);
  }

  public Map<String, String> c(String orderInfo, boolean showLoading) {
    boolean paid;
    synchronized (d_2.class) {
      paid = paidOrders.contains(orderInfo);
    }
    Map<String, String> result = new HashMap<>();
    result.put("resultStatus", paid ? "9000" : "6001");
    result.put("result", paid ? orderInfo : "");
    result.put("memo", paid ? "" : "cancelled");
    return result;
  }
}
