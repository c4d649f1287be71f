/*
 * Decides from static android.os.Build fields whether the app runs on an emulator or on hardware
 * listing an x86 ABI, and check ORs the two tests.
 */
package com.tormevex.app.client.logging;

import android.content.Context;
import android.os.Build;

/**
 * Tells emulators and x86 devices, whose device ids and crash reports are marked.
 */
public class ChannelChecker {

    public static boolean isEmulator(Context context) {
        // One matching marker is enough; the tests are plain, case-sensitive prefix or substring
        // matches on the build strings.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    public static boolean isX86(Context context) {
        // SUPPORTED_ABIS can list several ABIs, and an x86 entry anywhere in it makes this true,
        // so x86_64 listed after arm64-v8a counts.
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("x86")) {
                return true;
            }
        }
        return false;
    }

    public static boolean check(Context context) {
        return isEmulator(context) || isX86(context);
    }
}
