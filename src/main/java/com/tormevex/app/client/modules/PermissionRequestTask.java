/*
 * Runnable that asks the current activity, cast to c_2, for a single permission and gives a
 * PermissionResultListener the outcome so it can settle the promise.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

import g.w.c_2;

class PermissionRequestTask
    implements Runnable {
  final AndroidPermissionUtilsModule module;
  final String permission;
  final Promise promise;

  PermissionRequestTask(AndroidPermissionUtilsModule module, String permission, Promise promise) {
    this.module = module;
    this.permission = permission;
    this.promise = promise;
  }

  @Override
  public void run() {
    c_2 activity = (c_2) this.module.getCurrentActivity();
    String[] permissions = {this.permission};
    // 12580 is sent as the request code; the listener never reads it.
    activity.requestPermissions(permissions, 12580, new PermissionResultListener(this));
  }
}
