/*
 * Resolves the promise with 3 when the manager has no RTC engine and with -1 otherwise; the engine
 * itself is never queried.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class AudioMixingCheckTask implements Runnable {
  final ILVBModule module;
  final Promise promise;

  AudioMixingCheckTask(ILVBModule module, Promise promise) {
    this.module = module;
    this.promise = promise;
  }

  public void run() {
    if (module.mAgManager.getRtcEngine() == null) {
      promise.resolve(Integer.valueOf(3));
      return;
    }
    promise.resolve(Integer.valueOf(-1));
  }
}
