/*
 * Robolectric tests that run the pay client against a local PayServer. Before each test the app is
 * launched and PayConstants is pointed at a fresh server, which is stopped afterwards. Outcome and
 * Listened record what callbacks were told, and assertions read them as soon as each call returns,
 * covering AppInfo and PayRequests answers and failures, result parsing, MessageRouter delivery
 * and the ResourceIds getters.
 */
package app.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;

import app.PayConstants;
import app.async.Callback2;
import app.model.OrderParams;
import app.model.OrderResult;
import app.model.Record;

import com.switfpass.pay.enmu.LocalRetCode;
import com.tormevex.app.client.TestApp;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pay.api.AccessTokenResult;
import pay.api.PayRequests;
import pay.api.PrepayIdResult;
import pay.dispatch.MessageRouter;
import pay.resource.ResourceIds;
import pay.sdk.wx.net.RequestListener;
import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class SdkClientTest {
  private PayServer server;

  /** What a callback or listener was told. */
  static class Outcome<T> extends Callback2<T> {
    /**
     * Each error is appended, so a test can check both the reason and that only one was reported.
     */
    final List<Object> errors = new ArrayList<>();
    T result;

    @Override
    public void onSuccess(T result) {
      this.result = result;
    }

    @Override
    public void onError(Object reason) {
      errors.add(reason);
    }
  }

  /**
   * Same recorder for PayRequests, whose listeners must extend RequestListener; onFailure reaches
   * onError through the base class, so failures land in errors too.
   */
  static class Listened extends RequestListener {
    final List<Object> errors = new ArrayList<>();
    Object result;

    @Override
    public void onSuccess(Object result) {
      this.result = result;
    }

    @Override
    public void onError(Object reason) {
      errors.add(reason);
    }
  }

  @Before
  public void start() throws Exception {
    TestApp.launch(null);
    server = new PayServer(0, "secret");
    // Request URLs are built from this base, so the tasks reach this test's server.
    PayConstants.setBaseUrl(server.url());
  }

  @After
  public void stop() {
    server.stop();
  }

  /**
   * Builds params with a fixed app id and attach value; passing a null token id is how the refusal
   * case is made.
   */
  private static OrderParams params(String tokenId) {
    OrderParams params = new OrderParams();
    params.setTokenId(tokenId);
    params.setAppId("app1");
    params.setAttach("a1");
    return params;
  }

  @Test
  public void orderQueryGivesTheOrdersFieldsOrTheServersError() {
    Context context = RuntimeEnvironment.getApplication();
    Outcome<OrderResult> ok = new Outcome<>();
    // The attach "a1" and the trade type come back in the result, showing the request fields
    // round-trip through the server.
    AppInfo.getInstance().queryWithContext(params("tok1"), context, PayConstants.SDK_TRADE_TYPE, ok);
    assertEquals("1.00", ok.result.getMoney());
    assertTrue(ok.result.getOutTradeNo().startsWith("T"));
    assertEquals("a1", ok.result.getAttach());
    assertEquals(PayConstants.SDK_TRADE_TYPE, ok.result.getTradeType());

    Outcome<OrderResult> refused = new Outcome<>();
    // With no token id the server refuses, and its message arrives as the error instead of a
    // result.
    AppInfo.getInstance().queryWithContext(params(null), context, "native", refused);
    assertEquals("token_id is required", refused.errors.get(0));
    // Stopping the server mid-test turns the next call into a connection failure, reported as a
    // fixed message rather than a status code.
    server.stop();
    Outcome<OrderResult> unreachable = new Outcome<>();
    AppInfo.getInstance().queryWithContext(params("tok1"), context, "native", unreachable);
    assertEquals("请求服务连接失败，请稍候再试", unreachable.errors.get(0));
  }

  @Test
  public void everyOtherAppInfoRequestReachesTheServer() {
    Context context = RuntimeEnvironment.getApplication();
    AppInfo info = AppInfo.getInstance();
    List<Outcome<OrderResult>> outcomes = new ArrayList<>();
    // One recorder per call below; indices 0 to 8 follow the nine request methods in order.
    for (int i = 0; i < 9; i++) {
      outcomes.add(new Outcome<>());
    }
    info.submit(params("t"), outcomes.get(0));
    info.upload(params("t"), outcomes.get(1));
    info.query(params("t"), outcomes.get(2));
    info.lookup(params("t"), outcomes.get(3));
    info.sendRequest(params("t"), outcomes.get(4));
    info.submitWithContext(params("t"), context, "Game", outcomes.get(5));
    info.uploadWithContext(params("t"), context, "u1", outcomes.get(6));
    info.submitWithToken(params("t"), "Game", outcomes.get(7));
    info.sendWithContext(params("t"), context, "over", outcomes.get(8));
    for (Outcome<OrderResult> outcome : outcomes) {
      // Each of the nine calls must come back with the unpaid state and the token it sent.
      assertEquals("NOTPAY", outcome.result.getTradeState());
      assertEquals("t", outcome.result.getTokenId());
    }
    // A request whose task throws reports the error.
    Outcome<OrderResult> noParams = new Outcome<>();
    info.query(null, noParams);
    // Exactly one error must be reported, not a crash or a result.
    assertEquals(1, noParams.errors.size());
    Outcome<OrderResult> login = new Outcome<>();
    info.sendWithParams("u1", "13800000000", login);
    assertNotNull(login.result);
    Outcome<List<Record>> apps = new Outcome<>();
    info.listApps("u1", apps);
    // The server has no apps for this user, so an empty list, not null, is expected.
    assertEquals(0, apps.result.size());
    Outcome<OrderResult> redPack = new Outcome<>();
    info.fetchInfo("openid1", redPack);
    assertNotNull(redPack.result);
  }

  @Test
  public void payRequestsGetParsedResultsOrFailures() {
    PayRequests requests = PayRequests.getInstance();
    Listened token = new Listened();
    requests.requestAccessToken(params("t"), token);
    // A valid request yields ERR_OK and the expiry the server sends, 7200.
    assertEquals(LocalRetCode.ERR_OK, ((AccessTokenResult) token.result).retCode);
    assertEquals(7200, ((AccessTokenResult) token.result).expiresIn);
    Listened badToken = new Listened();
    OrderParams noApp = params("t");
    noApp.setAppId(null);
    // Without an app id the call still succeeds at the HTTP level: the error travels inside the
    // parsed result as ERR_JSON with the server's error code, not through onFailure.
    requests.requestAccessToken(noApp, badToken);
    assertEquals(LocalRetCode.ERR_JSON, ((AccessTokenResult) badToken.result).retCode);
    assertEquals(40013, ((AccessTokenResult) badToken.result).errCode);
    Listened prepay = new Listened();
    requests.requestPrepayId(params("t"), "gems", prepay);
    assertEquals(LocalRetCode.ERR_OK, ((PrepayIdResult) prepay.result).retCode);
    Listened order = new Listened();
    requests.queryOrderByNo(params("t"), "T9", order);
    // Tasks without a parse override hand back the server's JSON; the order number sent is echoed
    // as out_trade_no.
    assertEquals("T9", ((JSONObject) order.result).optString("out_trade_no"));
    Listened unified = new Listened();
    requests.requestUnifiedOrder("tok", "native", unified);
    // The server echoes the posted body under "request", which shows the token id went out as
    // token_id.
    assertEquals("tok", ((JSONObject) unified.result).optJSONObject("request").optString("token_id"));
    Listened bill = new Listened();
    requests.downloadBill(params("t"), bill);
    Listened refund = new Listened();
    requests.queryRefund(params("t"), refund);
    Listened refundNo = new Listened();
    requests.queryRefundByNo(params("t"), "R1", refundNo);
    Listened queried = new Listened();
    requests.queryOrder(params("t"), queried);
    Listened openId = new Listened();
    requests.requestOpenId("code1", openId);
    Listened redPack = new Listened();
    requests.sendRedPack("openid1", redPack);
    for (Listened listener : new Listened[]{bill, refund, refundNo, queried, openId, redPack}) {
      assertNotNull(listener.result);
    }
    // With the server down the response has an error and onFailure reports its status code after a
    // fixed prefix; the test expects -3 here.
    server.stop();
    Listened failed = new Listened();
    requests.queryOrder(params("t"), failed);
    assertEquals("请求失败:-3", failed.errors.get(0));

    // parseFrom is checked without a server: a reply holding only prepayid keeps the id but flags
    // ERR_JSON, and text that is not JSON also gives ERR_JSON rather than throwing.
    PrepayIdResult parsed = new PrepayIdResult();
    parsed.parseFrom("{\"prepayid\":\"p\"}");
    assertEquals(LocalRetCode.ERR_JSON, parsed.retCode);
    assertEquals("p", parsed.prepayId);
    AccessTokenResult empty = new AccessTokenResult();
    empty.parseFrom("");
    assertEquals(LocalRetCode.ERR_JSON, empty.retCode);
  }

  @Test
  public void messageRouterDeliversOnlyTheRegisteredTypeUntilUnregistered() {
    List<Message> received = new ArrayList<>();
    Handler handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        // Message.obtain(msg) copies the message, since the framework recycles the original once
        // handleMessage returns.
        received.add(Message.obtain(msg));
      }
    };
    MessageRouter.register(MessageRouter.EVENT_1, handler);
    // Of three sends, the direct dispatch and the EVENT_1 sendObject reach the handler and the
    // EVENT_2 one must not, so two arrive, in order.
    MessageRouter.dispatch(MessageRouter.EVENT_1, Message.obtain(null, 7, 1, 2, "x"));
    MessageRouter.sendObject(MessageRouter.EVENT_2, 8, "y");
    MessageRouter.sendObject(MessageRouter.EVENT_1, 9, "z");
    // Counts are taken only after TestApp.idle, as delivery goes through the handler's queue.
    TestApp.idle();
    assertEquals(2, received.size());
    assertEquals("x", received.get(0).obj);
    assertEquals(9, received.get(1).what);
    // After unregistering, a further EVENT_1 send must leave the count at two.
    MessageRouter.unregister(MessageRouter.EVENT_1, handler);
    MessageRouter.sendEmpty(MessageRouter.EVENT_1, 3);
    TestApp.idle();
    assertEquals(2, received.size());
  }

  @Test
  public void everyResourceIdResolvesToAResourceOfItsKind() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Resources resources = context.getResources();
    for (Method getter : ResourceIds.class.getDeclaredMethods()) {
      // Only static, no-argument getters returning int are treated as resource ids; any other
      // declared method is skipped.
      if (!Modifier.isStatic(getter.getModifiers()) || getter.getParameterCount() != 0 || getter.getReturnType() != int.class) {
        continue;
      }
      int id = (Integer) getter.invoke(null);
      String type = resources.getResourceTypeName(id);
      // Each id is checked by its resource type: strings must be non-empty, drawables and layouts
      // must load, colors must resolve, and any other type must be id or style.
      switch (type) {
        case "string":
          assertTrue(getter.getName(), resources.getString(id).length() > 0);
          break;
        case "drawable":
          assertNotNull(getter.getName(), resources.getDrawable(id, null));
          break;
        case "layout":
          assertNotNull(getter.getName(), LayoutInflater.from(context).inflate(id, null));
          break;
        case "color":
          resources.getColor(id, null);
          break;
        default:
          assertTrue(getter.getName() + " is " + type, type.equals("id") || type.equals("style"));
      }
    }
  }
}
