// Stand-in for the IPayNow mini-program pay SDK (plain): a billing service. It opens the SDK's pay page
// for a result; the answer ("resultCode") comes back to onActivityResult.
package ipaynow.sdk;

import android.app.Activity;
import android.content.Intent;

public class IpaynowPay {
  public static final String ACTION_PAY = "ipaynow.sdk.PAY";
  public static final int REQUEST_CODE = 0x4950;

  public static void pay(Activity activity, String payInfo) {
    activity.startActivityForResult(new Intent(ACTION_PAY).putExtra("payInfo", payInfo), REQUEST_CODE);
  }
}
