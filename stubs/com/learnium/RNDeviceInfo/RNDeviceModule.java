// Stand-in for react-native-device-info's module (plain): only the IMEI read that the app calls.
package com.learnium.RNDeviceInfo;

import android.content.Context;
import android.telephony.TelephonyManager;

public class RNDeviceModule {
  public static String getIMEI(Context context) {
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      return telephonyManager.getImei();
    } catch (SecurityException e) {
      return null;
    }
  }
}
