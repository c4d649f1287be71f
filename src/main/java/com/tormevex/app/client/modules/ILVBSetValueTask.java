/*
 * Runnable that forwards an integer to mAgManager.setValue and then resolves the promise with 0.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class ILVBSetValueTask
    implements Runnable {
  final ILVBModule module;
  final Promise promise;
  final int value;

  ILVBSetValueTask(ILVBModule module,final Promise promise,final int value) {
    this.module = module;
    this.promise = promise;
    this.value = value;
  }

  @Override
  public void run() {
    // setValue runs only once the engine exists; otherwise the promise resolves 1003 and the value
    // is dropped.
    if (this.module.mAgManager.getRtcEngine() == null) {
      this.promise.resolve(1003);
      return;
    }
    this.module.mAgManager.setValue(this.value);
    this.promise.resolve(0);
  }
}
