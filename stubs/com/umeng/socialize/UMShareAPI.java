// Stand-in for the Umeng share SDK (plain): a sign-in and share service. With no platform app on the
// device, authorizing is cancelled and the other calls report an error, but for SINA's platform info,
// which asks for authorization in a web page that the user leaves (cancel); none succeeds.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
  public static final int ACTION_AUTHORIZE = 0;
  public static final int ACTION_DELETE = 1;
  public static final int ACTION_GET_PROFILE = 2;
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

  public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    listener.onStart(platform);
    listener.onCancel(platform, ACTION_AUTHORIZE);
  }

  public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    listener.onStart(platform);
    if (platform == SHARE_MEDIA.SINA) {
      listener.onCancel(platform, ACTION_GET_PROFILE);
      return;
    }
    listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " is not installed"));
  }

  public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    listener.onStart(platform);
    listener.onError(platform, ACTION_DELETE, new IllegalStateException(platform + " is not authorized"));
  }
}
