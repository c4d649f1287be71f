/*
 * Posts the given openid to the spay/sendRedPack endpoint and turns the reply's status field into
 * a result: an empty OrderResult when status parses as true, null otherwise.
 */
package pay.api;

import org.json.JSONException;
import org.json.JSONObject;

import app.PayConstants;
import app.model.OrderResult;
import app.async.HttpClient;
import app.async.Response;
import pay.sdk.wx.net.RequestListener;
import pay.sdk.wx.net.RequestTask;

final class SendRedPackTask extends RequestTask
{
  private final RequestListener listener;
  private final String openId;

  SendRedPackTask(String openId, RequestListener listener)
  {
    this.openId = openId;
    this.listener = listener;
  }

  private OrderResult sendRedPack()
    throws JSONException
  {
    JSONObject request = new JSONObject();
    OrderResult result = new OrderResult();
    request.put("openid", this.openId);
    // The body sent is only {"openid": openId}, and the response is used directly, so this blocks
    // the calling thread.
    Response response = HttpClient.getInstance().post(PayConstants.baseUrl + "spay/sendRedPack", request, null, null, null);
    try
    {
      if (!response.hasError())
      {
        String status = response.data.getString("status");
        if (status != null)
        {
          // parseBoolean is true only for "true" in any case, so "1" or "yes" yield null.
          if (Boolean.parseBoolean(status))
            return result;
          return null;
        }
      }
    }
    catch (Exception e)
    {
      // Only exceptions, such as a missing status key, notify the listener. An error response
      // returns null silently.
      this.listener.onFailure("红包发送失败，请稍后再试..");
    }
    return null;
  }

  @Override
  public final Object execute()
    throws JSONException
  {
    // The task's result is whatever sendRedPack returns, including null.
    return sendRedPack();
  }
}
