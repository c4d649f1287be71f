package com.tormevex.app.client.modules;

import android.content.Intent;
import android.net.Uri;

class OpenUnknownSourcesSettingsTask
    implements Runnable {
  final AndroidPermissionUtilsModule module;

  OpenUnknownSourcesSettingsTask(AndroidPermissionUtilsModule module) {
    this.module = module;
  }

  @Override
  public void run() {
    // Points the settings screen at this app by passing its package name as a package: URI.
    Uri packageUri = Uri.parse("package:" + this.module.getReactApplicationContext().getPackageName());
    Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageUri);
    intent.setFlags(268468224);
    this.module.getReactApplicationContext().startActivity(intent);
  }
}
