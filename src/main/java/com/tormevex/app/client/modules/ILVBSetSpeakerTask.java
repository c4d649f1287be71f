package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class ILVBSetSpeakerTask
    implements Runnable {
  final ILVBModule module;
  final Promise promise;
  final boolean enabled;

  ILVBSetSpeakerTask(ILVBModule module, Promise promise, boolean enabled) {
    this.module = module;
    this.promise = promise;
    this.enabled = enabled;
  }

  @Override
  public void run() {
    if (this.module.mAgManager.getRtcEngine() == null) {
      this.promise.resolve(1003);
      return;
    }
    // Turning the speaker on while getHeadsetStatus() is positive is skipped and resolves 0.
    // Turning it off always reaches the engine.
    if (this.enabled) {
      if (this.module.getHeadsetStatus() > 0) {
        this.promise.resolve(0);
        return;
      }
    }
    int code = this.module.mAgManager.getRtcEngine().setEnableSpeakerphone(this.enabled);
    this.promise.resolve(code);
  }
}
