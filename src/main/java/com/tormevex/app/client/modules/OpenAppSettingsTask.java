/*
 * Runnable that opens the system's application details screen for this app, building a package URI
 * from the React application context's package name.
 */
package com.tormevex.app.client.modules;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class OpenAppSettingsTask
    implements Runnable {
  final AndroidPermissionUtilsModule module;

  OpenAppSettingsTask(AndroidPermissionUtilsModule module) {
    this.module = module;
  }

  @Override
  public void run() {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // NEW_TASK is required because the activity is started from a non-activity context; CLEAR_TASK
    // is combined with it.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.setData(Uri.fromParts("package", this.module.getReactApplicationContext().getPackageName(), null));
    this.module.getReactApplicationContext().startActivity(intent);
  }
}
