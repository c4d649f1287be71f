/*
 * Robolectric tests of app startup: the React host and its native modules come up, view-intent and
 * push extras are saved to SharedPreferences at create and on new intents, and the host name
 * verifier refuses a session without a certificate.
 */
package com.tormevex.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  /**
   * Reads the same private preference files the activity writes.
   */
  private static SharedPreferences prefs(Context context, String name) {
    return context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  @Test
  public void appStartsAndHostBuildsTheModules() {
    MainActivity activity = TestApp.launch(null).get();
    assertNotNull(MainApplication.getAppContext());
    assertNotNull(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    assertNotNull(TestApp.module("ConfModule"));
    assertNotNull(TestApp.module("AndroidUtilsModule"));
    // The React context's current activity must be the launched MainActivity.
    assertEquals(activity, TestApp.reactContext().getCurrentActivity());
  }

  @Test
  public void viewIntentAndPushExtrasAreSavedAtCreateAndNewIntent() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("client://room?id=7"));
    intent.putExtra("content", "hello");
    intent.putExtra("extend", "{\"room\":7}");
    ActivityController<MainActivity> controller = TestApp.launch(intent);
    MainActivity activity = controller.get();
    // The view intent's URI is saved whole under schemeData, and the push extras content and
    // extend each under their own key.
    assertEquals("client://room?id=7", prefs(activity, "schemeData").getString("schemeData", null));
    assertEquals("hello", prefs(activity, "pushSchemeData").getString("content", null));
    assertEquals("{\"room\":7}", prefs(activity, "pushSchemeData").getString("extend", null));

    // A new intent overwrites both stores, so only the latest link and push are kept.
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("client://other")).putExtra("content", "second"));
    assertEquals("client://other", prefs(activity, "schemeData").getString("schemeData", null));
    assertEquals("second", prefs(activity, "pushSchemeData").getString("content", null));
  }

  @Test
  public void pushWithEmptyContentSavesNothing() {
    // Empty content means no push is saved, not even extend; with no data URI the scheme data
    // stays unset.
    MainActivity activity = TestApp.launch(new Intent().putExtra("content", "").putExtra("extend", "x")).get();
    assertNull(prefs(activity, "pushSchemeData").getString("extend", null));
    assertFalse(prefs(activity, "schemeData").contains("schemeData"));
  }

  @Test
  public void hostNameVerifierRefusesAServerThatShowsNoCertificate() {
    // A session whose every method throws SSLPeerUnverifiedException, as with no peer certificate;
    // verify must answer false rather than throw.
    SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SSLSession.class}, new InvocationHandler() {
      @Override
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        throw new SSLPeerUnverifiedException("no certificate");
      }
    });
    assertFalse(new OkHttpHostnameVerifier(null).verify("127.0.0.1", session));
  }
}
