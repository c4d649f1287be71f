/*
 * Parses a JSON reply into an access token with its lifetime, or into an error code and message,
 * and records the outcome in retCode, which stays ERR_OTHER until parseFrom runs.
 */
package pay.api;

import android.util.Log;

import com.switfpass.pay.enmu.LocalRetCode;

import org.json.JSONObject;

public class AccessTokenResult
{
  public String accessToken;
  public int errCode;
  public String errMsg;
  public int expiresIn;
  public LocalRetCode retCode = LocalRetCode.ERR_OTHER;

  public void parseFrom(String content)
  {
    if ((content != null) && (content.length() > 0))
    {
      try
      {
        JSONObject json = new JSONObject(content);
        // The access_token key alone picks the success branch. If expires_in is then missing, the
        // thrown exception leaves accessToken set but ends with ERR_JSON.
        if (json.has("access_token"))
        {
          this.accessToken = json.getString("access_token");
          this.expiresIn = json.getInt("expires_in");
          this.retCode = LocalRetCode.ERR_OK;
          return;
        }
        this.errCode = json.getInt("errcode");
        this.errMsg = json.getString("errmsg");
        this.retCode = LocalRetCode.ERR_JSON;
        return;
      }
      catch (Exception e)
      {
        // malformed content is reported as ERR_JSON below
      }
    }
    else
    {
      Log.e("MicroMsg.SDKSample.PayActivity.GetAccessTokenResult", "parseFrom fail, content is null");
    }
    // Reached for null or empty input and for any parse exception.
    this.retCode = LocalRetCode.ERR_JSON;
  }
}
