// Stand-in for the SwiftPass mini-program pay SDK (plain): a billing service. It opens the SDK's
// mini-program pay page for a result; the answer ("resultCode") comes back to onActivityResult.
package lib.swiftpass.pay;

import android.app.Activity;
import android.content.Intent;

import lib.swiftpass.pay.model.OrderParams;

public class PayPlugin {
  public static final String ACTION_PAY = "lib.swiftpass.pay.MINI_PROGRAM";
  public static final int REQUEST_CODE = 0x5351;

  public static void pay(Activity activity, OrderParams params) {
    Intent intent = new Intent(ACTION_PAY).putExtra("tokenId", params.tokenId).putExtra("miniProgramId", params.miniProgramId)
        .putExtra("pathVersion", params.pathVersion).putExtra("isBack", params.isBack);
    activity.startActivityForResult(intent, REQUEST_CODE);
  }
}
