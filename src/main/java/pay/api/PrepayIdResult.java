/*
 * Parses a JSON reply for a prepay id, setting retCode to ERR_OK when prepayid is present and
 * ERR_JSON otherwise, and then also reads errcode and errmsg.
 */
package pay.api;

import android.util.Log;

import com.switfpass.pay.enmu.LocalRetCode;

import org.json.JSONObject;

public class PrepayIdResult {
    public int errCode;
    public String errMsg;
    public String prepayId;
    public LocalRetCode retCode = LocalRetCode.ERR_OTHER;

    public void parseFrom(String content) {
        LocalRetCode code;
        if (content == null || content.length() <= 0) {
            Log.e("MicroMsg.SDKSample.PayActivity.GetPrepayIdResult", "parseFrom fail, content is null");
            this.retCode = LocalRetCode.ERR_JSON;
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            if (json.has("prepayid")) {
                this.prepayId = json.getString("prepayid");
                code = LocalRetCode.ERR_OK;
            } else {
                code = LocalRetCode.ERR_JSON;
            }
            // retCode is assigned before the error fields are read. If errcode or errmsg is
            // absent, the catch overwrites it with ERR_JSON, even when prepayid was found.
            this.retCode = code;
            this.errCode = json.getInt("errcode");
            this.errMsg = json.getString("errmsg");
        } catch (Exception e) {
            code = LocalRetCode.ERR_JSON;
            this.retCode = code;
        }
    }
}
