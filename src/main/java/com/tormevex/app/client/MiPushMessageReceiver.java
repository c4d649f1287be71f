/*
 * Handles Xiaomi push callbacks and logs each one through AppLog under IMManagerModule. A clicked
 * notification's ext extra is saved as extend in the pushSchemeData preferences, which
 * MainActivity also writes, and a successful register result stores the push token in the static
 * regId.
 */
package com.tormevex.app.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.tormevex.app.client.im.IMConstants;
import com.tormevex.app.client.logging.AppLog;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    public static String regId = "";

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        AppLog.log("IMManagerModule", IMConstants.ERROR_CODE, "onNotificationMessageArrived message = " + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        AppLog.log("IMManagerModule", IMConstants.ERROR_CODE, "onNotificationMessageClicked message = " + miPushMessage.toString());
        String ext = miPushMessage.getExtra().get("ext");
        // If the message carries no ext value, putString with null removes any stored extend.
        SharedPreferences.Editor editor = context.getSharedPreferences("pushSchemeData", Context.MODE_PRIVATE).edit();
        editor.putString("extend", ext);
        editor.commit();
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        AppLog.log("IMManagerModule", IMConstants.ERROR_CODE, "onReceiveRegisterResult message = " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Takes the first command argument, or null when the list is null or empty, so a
        // successful register with no arguments sets regId to null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                AppLog.log("IMManagerModule", IMConstants.ERROR_CODE, "拿到小米推送的token = " + cmdArg1);
                regId = cmdArg1;
            }
        }
    }
}
