package com.tormevex.app.client.modules;

import android.content.Intent;
import android.net.Uri;

class OpenOverlaySettingsTask
    implements Runnable {
  final AndroidPermissionUtilsModule module;

  OpenOverlaySettingsTask(AndroidPermissionUtilsModule module) {
    this.module = module;
  }

  /**
   * Opens the overlay-permission settings for this app, which is identified by a package: URI.
   */
  @Override
  public void run() {
    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
    intent.setFlags(268468224);
    intent.setData(Uri.parse("package:" + this.module.getReactApplicationContext().getPackageName()));
    this.module.getReactApplicationContext().startActivity(intent);
  }
}
