/*
 * Runnable that turns the speaker on by calling ILVBModule.enableSpeaker with true, leaving the
 * promise for that method to settle.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class ILVBEnableSpeakerTask
    implements Runnable {
  final ILVBModule module;
  final Promise promise;

  ILVBEnableSpeakerTask(ILVBModule module, Promise promise) {
    this.module = module;
    this.promise = promise;
  }

  @Override
  public void run() {
    this.module.enableSpeaker(true, this.promise);
  }
}
