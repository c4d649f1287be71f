/*
 * Runnable that opens the system screen where this app may be allowed to install apps from unknown
 * sources, passing the package URI as intent data.
 */
package com.tormevex.app.client.modules;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class OpenUnknownSourcesSettingsTask
    implements Runnable {
  final AndroidPermissionUtilsModule module;

  OpenUnknownSourcesSettingsTask(AndroidPermissionUtilsModule module) {
    this.module = module;
  }

  @Override
  public void run() {
    Uri packageUri = Uri.parse("package:" + this.module.getReactApplicationContext().getPackageName());
    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
    // NEW_TASK is required because the activity is started from a non-activity context; CLEAR_TASK
    // is combined with it.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    this.module.getReactApplicationContext().startActivity(intent);
  }
}
