// Stand-in for the Umeng share SDK (plain): a sign-in and share service.
package com.umeng.socialize;

import android.content.Context;
import android.os.Bundle;

public class UMShareAPI {
  private static UMShareAPI instance;

  public static synchronized UMShareAPI get(Context context) {
    if (instance == null) {
      instance = new UMShareAPI();
    }
    return instance;
  }

  public void setShareConfig(UMShareConfig config) {
  }

  public void onSaveInstanceState(Bundle outState) {
  }
}
