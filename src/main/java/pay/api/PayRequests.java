/*
 * Lazily created singleton that wraps each payment operation in its own task object and submits it
 * to RequestExecutor together with the caller's listener. No request work happens here; each
 * method only builds a task from its arguments.
 */
package pay.api;

import app.model.OrderParams;
import pay.sdk.wx.net.RequestExecutor;
import pay.sdk.wx.net.RequestListener;

public class PayRequests
{
  private static PayRequests instance = null;
  private static final String TAG = "g.z.a.c.d";

  /**
   * The instance is built on the first call. The class has no instance fields, so every caller
   * shares an object that carries only methods.
   */
  public static PayRequests getInstance()
  {
    if (instance == null)
      instance = new PayRequests();
    return instance;
  }

  /**
   * Package-private, so TAG is reachable only from classes in pay.api.
   */
  static String getTag()
  {
    return TAG;
  }

  public void downloadBill(OrderParams params, RequestListener listener)
  {
    // The same listener is handed both to the task and to the executor.
    RequestExecutor.submit(new DownloadBillTask(params, listener), listener);
  }

  public void queryOrder(OrderParams params, RequestListener listener)
  {
    RequestExecutor.submit(new QueryOrderTask(params, listener), listener);
  }

  public void queryOrderByNo(OrderParams params, String orderNo, RequestListener listener)
  {
    RequestExecutor.submit(new QueryOrderByNoTask(params, orderNo, listener), listener);
  }

  public void queryRefund(OrderParams params, RequestListener listener)
  {
    RequestExecutor.submit(new QueryRefundTask(params, listener), listener);
  }

  public void queryRefundByNo(OrderParams params, String refundNo, RequestListener listener)
  {
    RequestExecutor.submit(new QueryRefundByNoTask(params, refundNo, listener), listener);
  }

  public void requestAccessToken(OrderParams params, RequestListener listener)
  {
    RequestExecutor.submit(new AccessTokenTask(params, listener), listener);
  }

  /**
   * Unlike most calls here, this and sendRedPack take no OrderParams, only a single string.
   */
  public void requestOpenId(String code, RequestListener listener)
  {
    RequestExecutor.submit(new OpenIdTask(code, listener), listener);
  }

  public void requestPrepayId(OrderParams params, String content, RequestListener listener)
  {
    RequestExecutor.submit(new PrepayIdTask(params, content, listener), listener);
  }

  public void requestUnifiedOrder(String tokenId, String tradeType, RequestListener listener)
  {
    // The task receives tradeType first and tokenId second, which is the reverse of this method's
    // parameter order.
    RequestExecutor.submit(new UnifiedOrderTask(tradeType, tokenId, listener), listener);
  }

  public void sendRedPack(String openId, RequestListener listener)
  {
    RequestExecutor.submit(new SendRedPackTask(openId, listener), listener);
  }
}
