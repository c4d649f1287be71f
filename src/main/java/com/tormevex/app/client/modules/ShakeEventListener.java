/*
 * Turns each shake reported by ShakeDetector into an onShakeListener event carrying state 1, sent
 * through ShakeModule.sendEvent.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tormevex.app.client.util.ShakeDetector;

class ShakeEventListener implements ShakeDetector.ShakeListener {
  final ShakeModule module;

  ShakeEventListener(ShakeModule module) {
    this.module = module;
  }

  @Override
  public void onShake() {
    // A new map is created for every shake because a WritableMap should not be reused once it is
    // sent.
    WritableMap event = Arguments.createMap();
    event.putInt("state", 1);
    this.module.sendEvent("onShakeListener", event);
  }
}
