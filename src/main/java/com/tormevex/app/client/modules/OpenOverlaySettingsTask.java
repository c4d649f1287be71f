/*
 * Runnable that opens the system screen for granting this app permission to draw over other apps,
 * identifying the app with a package URI.
 */
package com.tormevex.app.client.modules;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class OpenOverlaySettingsTask
    implements Runnable {
  final AndroidPermissionUtilsModule module;

  OpenOverlaySettingsTask(AndroidPermissionUtilsModule module) {
    this.module = module;
  }

  @Override
  public void run() {
    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    // NEW_TASK is required because the activity is started from a non-activity context; CLEAR_TASK
    // is combined with it.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.setData(Uri.parse("package:" + this.module.getReactApplicationContext().getPackageName()));
    this.module.getReactApplicationContext().startActivity(intent);
  }
}
