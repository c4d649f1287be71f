package com.tormevex.app.client.modules;

import android.content.Intent;
import android.net.Uri;

class OpenAppSettingsTask
    implements Runnable {
  final AndroidPermissionUtilsModule module;

  OpenAppSettingsTask(AndroidPermissionUtilsModule module) {
    this.module = module;
  }

  /**
   * Opens the system details page for this app; fromParts builds the package URI from the app's
   * own package name.
   */
  @Override
  public void run() {
    Intent localIntent = new Intent();
    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
    localIntent.setFlags(268468224);
    localIntent.setData(Uri.fromParts("package", this.module.getReactApplicationContext().getPackageName(), null));
    this.module.getReactApplicationContext().startActivity(localIntent);
  }
}
