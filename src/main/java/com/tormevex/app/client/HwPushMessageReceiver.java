/*
 * Receives Huawei HMS push callbacks. Each callback is logged through AppLog under the
 * IMManagerModule tag with IMConstants.ERROR_CODE. A newly issued token is kept in the static
 * pushToken field, which starts empty and is replaced on every onNewToken call.
 */
package com.tormevex.app.client;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.tormevex.app.client.im.IMConstants;
import com.tormevex.app.client.logging.AppLog;

public class HwPushMessageReceiver extends HmsMessageService {
    public static String pushToken = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppLog.log("IMManagerModule", IMConstants.ERROR_CODE, "onMessageReceived message = " + remoteMessage.toString());
    }

    @Override
    public void onNewToken(String token) {
        AppLog.log("IMManagerModule", IMConstants.ERROR_CODE, "onNewToken = " + token);
        pushToken = token;
    }

    @Override
    public void onTokenError(final Exception e) {
        AppLog.log("IMManagerModule", IMConstants.ERROR_CODE, "onTokenError " + e.getMessage());
    }
}
