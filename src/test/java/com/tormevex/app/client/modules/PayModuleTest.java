/*
 * Robolectric tests that drive PayModule's payment calls through TestApp and a local PayServer,
 * then check what each call's promise settles with. Each test gets a new server from start(), a
 * launched MainActivity and the module that TestApp holds under "PayModule"; stop() shuts the
 * server down afterwards.
 */
package com.tormevex.app.client.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.d_2;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.tormevex.app.client.MainActivity;
import com.tormevex.app.client.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class PayModuleTest {
  private PayServer server;
  private MainActivity activity;
  private PayModule module;

  @Before
  public void start() throws Exception {
    server = new PayServer(0, "secret");
    activity = TestApp.launch(null).get();
    module = TestApp.module("PayModule");
  }

  @After
  public void stop() {
    // JUnit runs this after every test, failed ones included, so no server is left running into
    // the next test.
    server.stop();
  }

  /**
   * Returns a new map on each call, so every nativePay call gets the same order fields and no call
   * sees a map an earlier call used.
   */
  private static JavaOnlyMap order() {
    return JavaOnlyMap.of("appId", "app1", "appKey", "key1", "mcid", "m1", "scid", "s1", "amount", 600,
        "productId", "p1", "productName", "gems", "userId", "u1", "userName", "Ann", "extension", "x");
  }

  @Test
  public void alipayOrderStringIsUnpaidUntilSetPaid() {
    ReadableMap unpaid = (ReadableMap) TestApp.call(p -> module.alipay("order-a", p)).value;
    assertEquals(-1, unpaid.getInt("state"));
    assertEquals("6001", unpaid.getString("result"));
    // Only the order passed to d_2.setPaid comes back with state 1 and "9000"; "order-a", never
    // passed, gave state -1 and "6001".
    d_2.setPaid("order-b");
    ReadableMap paid = (ReadableMap) TestApp.call(p -> module.alipay("order-b", p)).value;
    assertEquals(1, paid.getInt("state"));
    assertEquals("9000", paid.getString("result"));
  }

  @Test
  public void nativePayOrdersGoThroughTheServerAndComeBackUnpaid() throws Exception {
    // The ALIPAY result settles asynchronously, so the test polls settled every 100 ms, up to 50
    // times (about five seconds), before reading the code and value.
    TestApp.Result ali = TestApp.call(p -> module.nativePay("ALIPAY", server.url() + "/order", order(), p));
    for (int i = 0; i < 50 && !ali.settled; i++) {
      Thread.sleep(100);
    }
    assertEquals("ALIPAY", ali.code);
    assertEquals("failed", ali.value);

    TestApp.Result wft = TestApp.call(p -> module.nativePay("WFTONGPAY", server.url() + "/order", order(), p));
    // Runs the queued main-thread work so the SDK page has already been started when the shadow is
    // asked for it.
    TestApp.idle();
    ShadowActivity.IntentForResult sdkPage = shadowOf(activity).getNextStartedActivityForResult();
    assertNotNull(sdkPage);
    assertEquals("token-2", sdkPage.intent.getStringExtra("token_id"));
    // Cancelling the page with resultCode "fail" settles the WFTONGPAY promise as failed; no wait
    // follows, so it must settle while the result is delivered.
    shadowOf(activity).receiveResult(sdkPage.intent, Activity.RESULT_CANCELED, new Intent().putExtra("resultCode", "fail"));
    assertEquals("WFTONGPAY", wft.code);
    assertEquals("failed", wft.value);

    // A path the server does not serve settles with the HTTP status text under the same ALIPAY
    // code.
    TestApp.Result error = TestApp.call(p -> module.nativePay("ALIPAY", server.url() + "/missing", order(), p));
    assertEquals("ALIPAY", error.code);
    assertEquals("HTTP 404", error.value);
  }
}
