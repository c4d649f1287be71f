/*
 * Checks the login, share and certification modules under Robolectric, where the third-party SDKs
 * cannot finish, so each call is expected to settle with a failure or cancel code or to time out.
 * The login dialogs are built directly through AuthDialogFactory and driven by clicking their
 * custom views. The certification flow is driven through a real AlertDialog. JS events are read
 * from the test React context and looked up by name.
 */
package com.tormevex.app.client.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.tormevex.app.client.MainActivity;
import com.tormevex.app.client.TestApp;
import com.tormevex.app.client.libzm.ZMCertModule;

import g.j.a.f.d_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginAndShareTest {
  private MainActivity activity;

  @Before
  public void start() {
    activity = TestApp.launch(null).get();
  }

  @Test
  public void sdkInitResolvesZeroAtTheTimeout() throws Exception {
    AppInitModule module = TestApp.module("AppInitModule");
    TestApp.Result init = TestApp.call(module::init);
    // init does not settle right away; it resolves only when its wait runs out.
    assertFalse(init.settled);
    // Polls for up to 5 seconds, 50 checks 100 ms apart, for the timeout to resolve the call.
    for (int i = 0; i < 50 && !init.settled; i++) {
      Thread.sleep(100);
    }
    assertEquals(0, init.value);
    // mReadyCB is set once the timeout has resolved the promise.
    assertTrue(module.mReadyCB);
  }

  @Test
  public void oneClickCallsSettleWithTheSdksFailureCodes() {
    ShanYanModule module = TestApp.module("ShanYanModule");
    // Each one-click login call rejects with the SDK's failure code, and the local-number check
    // rejects with its own code.
    assertEquals("1023", TestApp.call(module::getPhoneInfo).code);
    assertEquals("1023", TestApp.call(p -> module.openLoginAuth("https://127.0.0.1/terms", "https://127.0.0.1/privacy", p)).code);
    assertEquals("1023", TestApp.call(p -> module.openWsxLoginAuth("https://127.0.0.1/terms", "https://127.0.0.1/privacy", p)).code);
    assertEquals("1023", TestApp.call(p -> module.openRealNameAuth("https://127.0.0.1/terms", "https://127.0.0.1/privacy", p)).code);
    assertEquals("2003", TestApp.call(module::checkLocalNumber).code);
  }

  @Test
  public void eachLoginPageHasItsDrawablesAndItsTappableLink() {
    TestApp.Result login = new TestApp.Result();
    d_2 page = AuthDialogFactory.createOneKeyLoginDialog(activity, "u", "p", login);
    // The one-click and wsx pages each register 5 drawables, and the first custom view rejects the
    // Result with "-2".
    assertEquals(5, page.getDrawables().size());
    page.getCustomViews().get(0).performClick();
    assertEquals("-2", login.code);

    TestApp.Result wsx = new TestApp.Result();
    d_2 wsxPage = AuthDialogFactory.createWsxLoginDialog(activity, "u", "p", wsx);
    assertEquals(5, wsxPage.getDrawables().size());
    wsxPage.getCustomViews().get(0).performClick();
    assertEquals("-2", wsx.code);

    TestApp.Result bind = new TestApp.Result();
    d_2 bindPage = AuthDialogFactory.createRealNameDialog(activity, "u", "p", bind);
    assertEquals(4, bindPage.getDrawables().size());
    bindPage.getCustomViews().get(0).performClick();
    // On the real-name page the first custom view does not settle the Result; the third one
    // rejects it with "-3".
    assertFalse(bind.settled);
    bindPage.getCustomViews().get(2).performClick();
    assertEquals("-3", bind.code);
  }

  private static ReadableMap event(String name) {
    // Returns the payload of the first JS event with this name, or null if none was sent.
    for (ReactContext.JSEvent event : TestApp.reactContext().getJSEvents()) {
      if (event.name.equals(name)) {
        return (ReadableMap) event.payload;
      }
    }
    return null;
  }

  @Test
  public void umengAuthorizeInfoAndDeleteReportStartThenCancelOrError() {
    UmengShareModule module = TestApp.module("UmengShareModule");
    // Each call first sends a start event carrying the platform number, then resolves (never
    // rejects) with a map whose evt names the outcome.
    ReadableMap auth = (ReadableMap) TestApp.call(p -> module.authorize(2, p)).value;
    assertEquals(2, event("onUShareAuthStart").getInt("platform"));
    assertEquals("onCancel", auth.getString("evt"));
    // The outcome depends on the platform: 0 gives onError and 4 gives onCancel.
    assertEquals("onError", ((ReadableMap) TestApp.call(p -> module.getPlatformInfo(0, p)).value).getString("evt"));
    assertEquals("onCancel", ((ReadableMap) TestApp.call(p -> module.getPlatformInfo(4, p)).value).getString("evt"));
    ReadableMap deleted = (ReadableMap) TestApp.call(p -> module.deleteAuth(4, p)).value;
    assertEquals(4, event("onUShareDeleteAuthStart").getInt("platform"));
    assertEquals("onError", deleted.getString("evt"));
  }

  @Test
  public void zhimaVerifyOffersAlipayAndCertReportsTheResult() {
    ZMCertModule module = TestApp.module("ZMCertModule");
    module.doVerify("https://127.0.0.1/verify");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    // The positive button starts an activity whose URI uses the "market" scheme, and it dismisses
    // the dialog.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    TestApp.idle();
    assertEquals("market", shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getScheme());
    assertFalse(dialog.isShowing());
    module.doVerify("https://127.0.0.1/verify");
    AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
    // The negative button only dismisses the dialog.
    again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    TestApp.idle();
    assertFalse(again.isShowing());

    // zmCert reports its result through a certFinish event with a boolean payload, here false.
    module.zmCert("app1", "auth");
    ReactContext.JSEvent finished = TestApp.reactContext().getJSEvents().get(0);
    assertEquals("certFinish", finished.name);
    assertEquals(false, finished.payload);
  }
}
