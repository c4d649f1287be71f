/*
 * Runnable that hands a new token to the module's RTC engine and resolves the promise with the
 * engine's return code.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class ILVBRenewTokenTask
    implements Runnable {
  final ILVBModule module;
  final Promise promise;
  final String token;

  ILVBRenewTokenTask(ILVBModule module, Promise promise,String token) {
    this.module = module;
    this.promise = promise;
    this.token =token;
  }

  @Override
  public void run() {
    // Without an engine the promise resolves 1003 and renewToken is never called.
    if (this.module.mAgManager.getRtcEngine() == null) {
      this.promise.resolve(1003);
      return;
    }
    int code = this.module.mAgManager.getRtcEngine().renewToken(this.token);
    this.promise.resolve(code);
  }
}
