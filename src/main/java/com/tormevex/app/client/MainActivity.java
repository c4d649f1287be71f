/*
 * Stores launch data from incoming intents, sets up Umeng sharing and React Native's OkHttp client
 * factory, and shows a blank transparent content view. onCreate and onNewIntent both run
 * saveSchemeData and then savePushData on their intent, so each new intent overwrites what an
 * earlier one stored in the schemeData and pushSchemeData preference files.
 */
package com.tormevex.app.client;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.modules.network.ReactCookieJarContainer;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MainActivity extends g.w.c_2 {
  private static final String TAG = "ReactNativeJS";
  private final int requestCode = 1111;

  /**
   * Writes content to pushSchemeData, and writes extend only when it is non-empty. An intent
   * without content writes nothing, and an intent with content but no extend leaves any previously
   * stored extend in place.
   */
  private void savePushData(Intent intent) {
    if(intent == null) return;
    String content = intent.getStringExtra("content");
    String extend = intent.getStringExtra("extend");
    if(content == null || content.equals("")) return;
    SharedPreferences.Editor editor = getSharedPreferences("pushSchemeData", MODE_PRIVATE).edit();
    editor.putString("content", content);
    if(extend != null && !extend.equals("")) {
      editor.putString("extend", extend);
    }
    editor.commit();
  }

  /**
   * Only ACTION_VIEW intents that carry a data URI are stored, as the URI's full string form under
   * the schemeData key.
   */
  private void saveSchemeData(Intent intent) {
    if(intent == null) return;
    if(!Intent.ACTION_VIEW.equals(intent.getAction())) return;

    Uri uri = intent.getData();
    if(uri == null) return;

    SharedPreferences.Editor editor = getSharedPreferences("schemeData", MODE_PRIVATE).edit();
    editor.putString("schemeData", uri.toString());
    editor.commit();
  }

  private static void configureOkHttp() {
    OkHttpClientProvider.setOkHttpClientFactory(new ReactOkHttpClientFactory());
  }

  static class ReactOkHttpClientFactory implements OkHttpClientFactory {
    /**
     * Created on the first call and kept for the rest of the process, so every client built from
     * it shares one ReactCookieJarContainer. A timeout of zero means OkHttp applies no connect,
     * read or write limit.
     */
    static OkHttpClient.Builder sharedBuilder;

    private ReactOkHttpClientFactory() {
    }

    @Override
    public OkHttpClient createNewNetworkModuleClient() {
      if (sharedBuilder == null) {
        sharedBuilder = new OkHttpClient.Builder()
                .connectTimeout(0, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .writeTimeout(0, TimeUnit.MILLISECONDS)
                .cookieJar(new ReactCookieJarContainer());
      }

      return sharedBuilder.build();
    }
  }

  @Override
  protected void c() {
    // Fills the content area with an empty view whose background is fully transparent.
    View v = new View(this);
    v.setBackgroundColor(Color.TRANSPARENT);
    setContentView(v);

  }

  private void resetSystemUiVisibility() {
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    saveSchemeData(getIntent());
    savePushData(getIntent());

    // Turns off authorization on user-info requests and turns off the share edit screen before
    // handing the config to UMShareAPI.
    UMShareConfig config = new UMShareConfig();
    config.isNeedAuthOnGetUserInfo(false);
    config.isOpenShareEditActivity(false);
    config.setSinaAuthType(2);
    UMShareAPI.get(this).setShareConfig(config);

    configureOkHttp();
    resetSystemUiVisibility();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * During lifecycle changes, ensure that intents are processed
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    saveSchemeData(intent);
    savePushData(intent);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Passes the bundle to UMShareAPI after the superclass has saved its own state.
    UMShareAPI.get(this).onSaveInstanceState(outState);
  }

}
