/*
 * Runnable that flips the RTC engine's speakerphone and reports the requested new state as a
 * number: 1 after turning it on, 0 after turning it off.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class ILVBToggleSpeakerTask
    implements Runnable {
  final ILVBModule module;
  final Promise promise;

  ILVBToggleSpeakerTask(ILVBModule module, Promise promise) {
    this.module = module;
    this.promise = promise;
  }

  @Override
  public void run() {
    // With no engine it resolves 1003, which callers must tell apart from the 0 and 1 results.
    if (this.module.mAgManager.getRtcEngine() == null) {
      this.promise.resolve(1003);
      return;
    }
    boolean enabled = this.module.mAgManager.getRtcEngine().isSpeakerphoneEnabled();
    if (enabled) {
      this.module.mAgManager.getRtcEngine().setEnableSpeakerphone(false);
      this.promise.resolve(0);
    } else {
      this.module.mAgManager.getRtcEngine().setEnableSpeakerphone(true);
      this.promise.resolve(1);
    }
  }
}
