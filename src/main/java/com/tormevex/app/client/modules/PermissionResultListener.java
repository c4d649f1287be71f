/*
 * Settles the task's promise from the permission result: true when the requested permission
 * appears with grant result 0, PackageManager.PERMISSION_GRANTED, and false otherwise, including
 * for empty arrays.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.modules.core.PermissionListener;

class PermissionResultListener
        implements PermissionListener {
  final PermissionRequestTask task;

  PermissionResultListener(PermissionRequestTask task) {
    this.task = task;
  }

  @Override
  public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    for (int i = 0; i < permissions.length; i++) {
      if (permissions[i].equals(this.task.permission)) {
        if (grantResults[i] == 0) {
          this.task.promise.resolve(true);
          return true;
        }
      }
    }
    this.task.promise.resolve(false);
    // Both paths return true, marking the listener as finished.
    return true;
  }
}
