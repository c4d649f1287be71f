/*
 * Reports the audio mixing position from the module's RTC engine through the promise, and resolves
 * 3 instead when no engine exists.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class AudioMixingPositionTask implements Runnable {
  final ILVBModule module;
  final Promise promise;

  AudioMixingPositionTask(ILVBModule module, Promise promise) {
    this.module = module;
    this.promise = promise;
  }

  public void run() {
    if (module.mAgManager.getRtcEngine() == null) {
      promise.resolve(Integer.valueOf(3));
      return;
    }
    // The engine is fetched again here, and the null check above guards this call.
    int i = module.mAgManager.getRtcEngine().getAudioMixingCurrentPosition();
    promise.resolve(Integer.valueOf(i));
  }
}
