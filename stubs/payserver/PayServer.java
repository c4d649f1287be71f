// Stand-in for the pay server (working, local): a billing service on 127.0.0.1, on a port the test
// picks. It serves the pay and success pages, takes native-pay orders (POST /order) and answers
// QueryOrderState.do for signed queries; every order is unpaid, only a test's own call, setPaid, pays one.
// The pay SDK's JSON API under /spay/ is plain: its answers are order-shaped but hold no orders.
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayServer {
  private final HttpServer server;
  private final String appSecret;
  private final Set<String> paidOrders = new HashSet<>();
  private final Map<String, AtomicInteger> queries = new ConcurrentHashMap<>();
  private final AtomicInteger orderCount = new AtomicInteger();

  public PayServer(int port, String appSecret) throws IOException {
    this.appSecret = appSecret;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  /** For tests only: the order is paid from now on. */
  public synchronized void setPaid(String orderId) {
    paidOrders.add(orderId);
  }

  public int queryCount(String orderId) {
    AtomicInteger count = queries.get(orderId);
    return count == null ? 0 : count.get();
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String raw = read(exchange.getRequestBody());
    Map<String, String> form = parseForm(raw);
    String body;
    int status = 200;
    if (path.startsWith("/spay/")) {
      body = sdk(path.substring("/spay/".length()), raw);
    } else if (path.equals("/pay/payInfo") || path.equals("/pay/vvpaysuccess")) {
      body = "<html><body>" + path + "</body></html>";
    } else if (path.equals("/order") && form.containsKey("appId") && form.containsKey("paytype")) {
      int n = orderCount.incrementAndGet();
      body = "WFTONGPAY".equals(form.get("paytype"))
          ? "{\"payChannelData\":{\"token_id\":\"token-" + n + "\"}}"
          : "{\"payChannelData\":{\"orderString\":\"order-" + n + "\"}}";
    } else if (path.equals("/QueryOrderState.do")) {
      String orderId = form.get("orderId");
      queries.computeIfAbsent(String.valueOf(orderId), k -> new AtomicInteger()).incrementAndGet();
      String signed = "appId=" + form.get("appId") + "&orderId=" + orderId + appSecret;
      if (!md5(signed).equals(form.get("sign"))) {
        body = "{\"state\":0,\"msg\":\"bad sign\"}";
      } else {
        boolean paid;
        synchronized (this) {
          paid = paidOrders.contains(orderId);
        }
        body = "{\"state\":1,\"orderState\":" + (paid ? 2 : 1) + ",\"userFistPay\":" + paid + "}";
      }
    } else {
      status = 404;
      body = "not found";
    }
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** The pay SDK's API: each request answered from its JSON fields. */
  private String sdk(String action, String raw) {
    try {
      JSONObject request = raw.isEmpty() ? new JSONObject() : new JSONObject(raw);
      JSONObject answer = new JSONObject();
      int n = orderCount.incrementAndGet();
      switch (action) {
        case "sendRedPack":
          return answer.put("status", String.valueOf(request.has("openid"))).toString();
        case "createOrder":
          if (!request.has("token_id")) {
            return answer.put("result_code", "1").put("message", "token_id is required").toString();
          }
          return answer.put("result_code", "0").put("money", "1.00").put("out_trade_no", "T" + n).put("body", "order")
              .put("code_img_url", url() + "/qr/T" + n).put("sdk_callback_url", url() + "/spay/callback").toString();
        case "accessToken":
        case "prepayId":
          if (!request.has("app_id")) {
            return answer.put("errcode", 40013).put("errmsg", "invalid appid").toString();
          }
          return (action.equals("accessToken") ? answer.put("access_token", "AT" + n).put("expires_in", 7200)
              : answer.put("prepayid", "P" + n).put("errcode", 0).put("errmsg", "ok")).toString();
        case "listApps":
          return answer.put("result_code", "0").put("apps", new JSONArray()).toString();
        default:
          return answer.put("result_code", "0").put("trade_state", "NOTPAY").put("action", action)
              .put("out_trade_no", request.optString("out_trade_no", "T" + n)).put("request", request).toString();
      }
    } catch (JSONException e) {
      return "{\"result_code\":\"1\",\"message\":\"bad request\"}";
    }
  }

  private static String read(InputStream in) throws IOException {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    byte[] chunk = new byte[4096];
    for (int n; (n = in.read(chunk)) > 0; ) {
      buffer.write(chunk, 0, n);
    }
    return buffer.toString("UTF-8");
  }

  private static Map<String, String> parseForm(String raw) throws IOException {
    Map<String, String> form = new HashMap<>();
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      }
    }
    return form;
  }

  private static String md5(String s) {
    try {
      StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
        hex.append(String.format("%02x", b & 0xFF));
      }
      return hex.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
