// Stand-in for the SwiftPass SDK's pay plugin (plain): a billing service. It opens the SDK's pay page
// for a result; that page's answer ("resultCode") comes back to the activity's onActivityResult.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;

import g.z.a.a.c_2;

public class r {
  public static final String ACTION_PAY = "com.switfpass.pay.PAY";
  public static final int REQUEST_CODE = 0x5350;

  public static void c(Activity activity, c_2 request) {
    Intent intent = new Intent(ACTION_PAY).putExtra("token_id", request.getTokenId()).putExtra("trade_type", request.getTradeType());
    activity.startActivityForResult(intent, REQUEST_CODE);
  }
}
