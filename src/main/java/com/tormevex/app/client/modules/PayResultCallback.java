/*
 * Forwards the pay result string from VVPayManager to a JS callback as a map under the key
 * "VVPayH5".
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

import com.talvinix.vvpay.VVPayManager;

class PayResultCallback implements VVPayManager.PayDataListener {
  final PayModule module;
  final Callback result;

  PayResultCallback(PayModule module, Callback result) {
    this.module = module;
    this.result = result;
  }

  @Override
  public void onDataReceived(String payResult) {
    // If either the callback or the result is null, nothing is sent and JS gets no reply.
    if (result != null && payResult != null) {
      WritableMap map = Arguments.createMap();
      map.putString("VVPayH5", payResult);
      result.invoke(map);
    }
  }
}
