/*
 * Negative-button handler for the install prompt that ZMCertModule shows: a click only dismisses
 * the dialog, so no verification is started.
 */
package com.tormevex.app.client.libzm;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    /* package */ final ZMCertModule certModule ;

    CancelClickListener(ZMCertModule zmcertModule) {
        certModule = zmcertModule ;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
