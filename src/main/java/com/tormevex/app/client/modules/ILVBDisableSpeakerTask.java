/*
 * Runnable that turns the speaker off by calling ILVBModule.enableSpeaker with false, leaving the
 * promise for that method to settle.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class ILVBDisableSpeakerTask
    implements Runnable {
  final ILVBModule module;
  final Promise promise;

  ILVBDisableSpeakerTask(ILVBModule module, Promise promise) {
    this.module = module;
    this.promise = promise;
  }

  @Override
  public void run() {
    this.module.enableSpeaker(false, this.promise);
  }
}
