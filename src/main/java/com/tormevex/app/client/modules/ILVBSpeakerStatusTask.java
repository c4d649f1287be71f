/*
 * Runnable that resolves the promise with a boolean telling whether the RTC engine's speakerphone
 * is on, or with the number 1003 when no engine exists, so callers must handle both types.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class ILVBSpeakerStatusTask
    implements Runnable {
  final ILVBModule module;
  final Promise promise;

  ILVBSpeakerStatusTask(ILVBModule module, Promise promise) {
    this.module = module;
    this.promise = promise;
  }

  @Override
  public void run() {
    if (this.module.mAgManager.getRtcEngine() == null) {
      this.promise.resolve(1003);
      return;
    }

    boolean enabled = this.module.mAgManager.getRtcEngine().isSpeakerphoneEnabled();
    this.promise.resolve(enabled);
  }
}
