/*
 * Resolves the promise with the manager's audio mixing state, checking the room before the engine.
 * With no current room id the result is 10000, even if an engine exists. With a room but no RTC
 * engine the result is 3.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class AudioMixingStateTask implements Runnable {
  final ILVBModule module;
  final Promise promise;

  AudioMixingStateTask(ILVBModule module, Promise promise) {
    this.module = module;
    this.promise = promise;
  }

  public void run() {
    if (module.mNowRoomId != null) {
      if (module.mAgManager.getRtcEngine() == null) {
        promise.resolve(Integer.valueOf(3));
        return;
      }
      promise.resolve(Integer.valueOf(module.mAgManager.getAudioMixingState()));
      return;
    }
    promise.resolve(Integer.valueOf(10000));
  }
}
