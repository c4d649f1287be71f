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
    String str = (new AlipayResultParser(map)).getResultStatus();
    Log.i("PayModule ZFB", str);
    WritableMap map1 = Arguments.createMap();
    int i;
    if (TextUtils.equals(str, "9000")) {
      i = 1;
    } else {
      i = -1;
    }
    map1.putInt("state", i);
    map1.putString("result", str);
    this.promise.resolve(map1);
  }
}
