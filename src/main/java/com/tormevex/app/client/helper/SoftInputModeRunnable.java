/*
 * Runnable that sets the given soft input mode on the activity's window when run, letting the mode
 * change be posted as a task.
 */
package com.tormevex.app.client.helper;

import android.app.Activity;

class SoftInputModeRunnable implements Runnable {
  final SoftKeyboardUtilModule module;
  final Activity activity;
  final int softInputMode;

  SoftInputModeRunnable (SoftKeyboardUtilModule module, Activity activity, int softInputMode) {
    this.module = module;
    this.activity = activity;
    this.softInputMode = softInputMode;
  }

  @Override
  public void run () {
    activity.getWindow().setSoftInputMode(softInputMode);
  }
}
