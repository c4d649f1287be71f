/*
 * Hands the order string and the current activity to a call in com.alipay.sdk.app, reads the
 * result status from the returned map with AlipayResultParser, and resolves the promise with a map
 * holding a state flag and the raw status.
 */
package com.tormevex.app.client.modules;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import com.tormevex.app.client.pay.AlipayResultParser;

import java.util.Map;

class AlipayPayTask implements Runnable {
  final PayModule module;
  final String orderInfo;
  final Promise promise;

  AlipayPayTask(PayModule module, String orderInfo, Promise promise) {
    this.module = module;
    this.promise = promise;
    this.orderInfo =orderInfo;
  }

  public void run() {
    Map<String, String> map = new com.alipay.sdk.app.d_2(module.getCurrentActivity()).c(this.orderInfo, true);
    String resultStatus = new AlipayResultParser(map).getResultStatus();
    Log.i("PayModule ZFB", resultStatus);
    WritableMap result = Arguments.createMap();
    int state;
    // Only the exact string "9000" gives state 1. Anything else gives -1, including a null status,
    // which TextUtils.equals accepts.
    if (TextUtils.equals(resultStatus, "9000")) {
      state = 1;
    } else {
      state = -1;
    }
    result.putInt("state", state);
    result.putString("result", resultStatus);
    this.promise.resolve(result);
  }
}
