package com.tormevex.app.client.libzm;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Download Alipay": opens Alipay's page in the app market, then closes the dialog.
 */
class PositiveClickListener implements DialogInterface.OnClickListener {
    final ZMCertModule certModule;

    PositiveClickListener(ZMCertModule zmcertModule) {
        certModule = zmcertModule;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.eg.android.AlipayGphone"));
        // The intent is started from an application context rather than an activity, so NEW_TASK
        // is required for the launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            certModule.getReactApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // The dialog closes whether or not the intent started.
        dialog.dismiss();
    }
}
