/*
 * Robolectric tests of the VVPay flow: a caller app deep-links in, the JS PayModule starts
 * VVPayActivity, and the page's WebView, JS bridge and link handling are driven directly. Setup
 * gives the caller package a launcher activity so its relaunch can be observed, and started()
 * drains the queue of started activities to find a given one.
 */
package com.talvinix.vvpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.tormevex.app.client.MainActivity;
import com.tormevex.app.client.TestApp;
import com.tormevex.app.client.modules.PayModule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class VVPayTest {
  /**
   * The deep link carries the page name, the caller's package, order id, amount and an ext value;
   * the pay page must forward all but page.
   */
  private static final String DEEP_LINK = "client://open?page=vvPay&appPackage=com.game&orderId=o1&money=6&ext=YQ==";
  private PayServer server;
  private ActivityController<MainActivity> main;
  private final List<Object> jsResults = new ArrayList<>();
  /**
   * Keeps the first argument of each JS callback so bridge messages can be checked in order.
   */
  private final Callback jsCallback = args -> jsResults.add(args[0]);

  @Before
  public void deepLinkedApp() throws Exception {
    server = new PayServer(0, "secret");
    main = TestApp.launch(deepLink());
    // Registers a launcher activity for com.game, so the caller can be relaunched in these tests.
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.game");
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = "com.game";
    info.activityInfo.name = "com.game.Main";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private static Intent deepLink() {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(DEEP_LINK));
  }

  /** The caller app deep-links into this app, and JS starts the pay. */
  private Intent startPay(String baseUrl) {
    // Re-delivers the deep link before each pay, as a caller app would.
    main.newIntent(deepLink());
    PayModule module = TestApp.module("PayModule");
    module.vvPay(baseUrl, server.url(), null, "app1", "secret", jsCallback);
    TestApp.idle();
    // Null when no VVPayActivity was started, as with an empty base URL.
    return started(VVPayActivity.class.getName());
  }

  /** The next activity started for that class name (or package), passing over the others. */
  private static Intent started(String name) {
    Application app = RuntimeEnvironment.getApplication();
    // getNextStartedActivity removes each intent it returns, so skipped intents are gone for later
    // calls.
    for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
      // Matches by class name for in-app pages or by package name for the caller's launcher.
      if (next.getComponent() != null && (name.equals(next.getComponent().getClassName()) || name.equals(next.getComponent().getPackageName()))) {
        return next;
      }
    }
    return null;
  }

  private VVPayActivity payPage() {
    Intent intent = startPay(server.url());
    assertEquals(VVPayActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(VVPayActivity.class, intent).setup().get();
  }

  private static WebView webView(Activity activity, int id) {
    return activity.findViewById(id);
  }

  /**
   * Feeds a URL to the page's WebViewClient as a link click; true means the page handled it
   * instead of loading it.
   */
  private boolean openLink(VVPayActivity page, String url) {
    WebView webView = webView(page, R.id.wv_content);
    WebViewClient client = shadowOf(webView).getWebViewClient();
    return client.shouldOverrideUrlLoading(webView, url);
  }

  private static boolean relaunchedCaller() {
    // Advances the main looper two seconds so any delayed relaunch runs before the check.
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    return started("com.game") != null;
  }

  @Test
  public void payOpensThePayPageWithTheDeepLinksParams() {
    VVPayActivity page = payPage();
    String url = shadowOf(webView(page, R.id.wv_content)).getLastLoadedUrl();
    // The page URL is the server's payInfo path with the deep link's query copied minus page; the
    // = in ext is URL-encoded as %3D.
    assertTrue(url.startsWith(server.url() + "/pay/payInfo?"));
    assertTrue(url.contains("appPackage=com.game"));
    assertTrue(url.contains("orderId=o1"));
    assertTrue(url.contains("ext=YQ%3D%3D"));
    assertFalse(url.contains("page="));
  }

  @Test
  public void emptyTextHasNoLowerCaseHash() {
    assertEquals("", com.talvinix.vvpay.a.Md5Util.md5LowerHex(""));
  }

  @Test
  public void invalidPayUrlsToastAndRelaunchTheCaller() {
    // An empty base URL starts no pay page; a toast is shown and the caller is relaunched instead.
    assertNull(startPay(""));
    assertEquals("无效的支付参数,尝试返回游戏", ShadowToast.getTextOfLatestToast());
    assertTrue(relaunchedCaller());
  }

  @Test
  public void pageBridgeAndCommands() {
    VVPayActivity page = payPage();
    // Data sent from the page reaches JS under the key VVPayH5.
    page.jsBridge.sendDataToApp("{\"ok\":1}");
    assertEquals("{\"ok\":1}", ((ReadableMap) jsResults.get(0)).getString("VVPayH5"));
    page.jsBridge.openWebHtml("<b>help</b>");
    Intent web = started(VVPayWebActivity.class.getName());
    // HTML content opens the web page in HTML mode, which loads the markup as data; a URL opens it
    // in URL mode.
    assertEquals("HTML", web.getStringExtra("KEY_TYPE"));
    VVPayWebActivity webPage = Robolectric.buildActivity(VVPayWebActivity.class, web).setup().get();
    assertTrue(shadowOf(webView(webPage, R.id.web_content)).getLastLoadDataWithBaseURL().data.contains("<b>help</b>"));
    page.jsBridge.openWebUrl(server.url() + "/help");
    assertEquals("URL", started(VVPayWebActivity.class.getName()).getStringExtra("KEY_TYPE"));

    // With activity checking on, nothing can take the WeChat link, so the page toasts the
    // not-installed message and finishes.
    shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
    assertTrue(openLink(page, "weixin://wap/pay?x=1"));
    shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(false);
    assertEquals(page.getString(R.string.ml_no_install_wechat), ShadowToast.getTextOfLatestToast());
    assertTrue(page.isFinishing());

    VVPayActivity cancelled = payPage();
    // The cancel link finishes the page and relaunches the caller; the success link also finishes
    // it.
    assertTrue(openLink(cancelled, "sqsdk://pay/cancel"));
    assertTrue(cancelled.isFinishing());
    assertTrue(relaunchedCaller());
    VVPayActivity succeeded = payPage();
    assertTrue(openLink(succeeded, "sqsdk://pay/success"));
    assertTrue(succeeded.isFinishing());

    VVPayActivity drawn = payPage();
    // goToDraw tells JS, as the second callback, and finishes the page; closePage only finishes
    // it.
    drawn.jsBridge.goToDraw();
    assertEquals("goToDraw", ((ReadableMap) jsResults.get(1)).getString("VVPayH5"));
    assertTrue(drawn.isFinishing());
    VVPayActivity closed = payPage();
    closed.jsBridge.closePage();
    assertTrue(closed.isFinishing());
  }

  @Test
  public void remittanceWithoutWeChatToasts() {
    VVPayActivity page = payPage();
    shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
    // A remittance link needing WeChat also ends in the not-installed toast when no activity can
    // take it.
    assertTrue(openLink(page, "sqsdk://pay/remittance_pull_weixin?money=6"));
    assertEquals(page.getString(R.string.ml_no_install_wechat), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void orderPollingLoadsTheSuccessPageOncePaid() throws Exception {
    VVPayActivity page = payPage();
    // A web page is opened first so the test can check that it is finished once payment succeeds.
    page.jsBridge.openWebUrl(server.url() + "/help");
    Robolectric.buildActivity(VVPayWebActivity.class, started(VVPayWebActivity.class.getName())).setup();
    page.jsBridge.queryOrder("o1");
    long deadline = System.currentTimeMillis() + 15000;
    // Polling runs off the main thread, so the test sleeps until the server has seen at least two
    // queries, within a 15-second limit overall.
    while (server.queryCount("o1") < 2 && System.currentTimeMillis() < deadline) {
      Thread.sleep(100);
    }
    assertTrue(server.queryCount("o1") >= 2);
    // Once the order is paid, the main looper is idled repeatedly until the page loads the success
    // URL with isFirst=true.
    server.setPaid("o1");
    String url = null;
    while (System.currentTimeMillis() < deadline && (url == null || !url.contains("vvpaysuccess"))) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
      url = shadowOf(webView(page, R.id.wv_content)).getLastLoadedUrl();
    }
    assertEquals(server.url() + "/pay/vvpaysuccess?isFirst=true", url);
    // The web page opened earlier must be gone or finishing.
    assertTrue(VVPayWebActivity.instance == null || VVPayWebActivity.instance.isFinishing());
  }

  @Test
  public void miniProgramChannelsPayUnpaidAndRelaunchTheCaller() {
    // Two mini-program channels with their own query keys; the SWIFTPASS link's version and back
    // flags must reach the SDK page as pathVersion and isBack.
    for (String link : new String[]{"sqsdk://pay/SWIFTPASS_XCX?tokenId=t1&appId=a1&miniProgramId=m1&orderId=o2&wftPathVersion=2&wftIsBack=0",
        "sqsdk://pay/IPayNow_XCX?mhtOrderNo=o3&appId=a1"}) {
      VVPayActivity page = payPage();
      assertTrue(openLink(page, link));
      org.robolectric.shadows.ShadowActivity.IntentForResult sdkPage = shadowOf(page).getNextStartedActivityForResult();
      assertNotNull(sdkPage);
      if (link.contains("SWIFTPASS")) {
        assertEquals("2", sdkPage.intent.getStringExtra("pathVersion"));
        assertEquals("0", sdkPage.intent.getStringExtra("isBack"));
      }
      // A cancelled result with resultCode fail must finish the page and relaunch the caller.
      shadowOf(page).receiveResult(sdkPage.intent, Activity.RESULT_CANCELED, new Intent().putExtra("resultCode", "fail"));
      assertTrue(page.isFinishing());
      assertTrue(relaunchedCaller());
    }
  }
}
