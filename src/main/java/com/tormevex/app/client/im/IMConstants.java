/*
 * Shared constants: the module's registered name and an error code.
 */
package com.tormevex.app.client.im;

public class IMConstants {
    public static final String MODULE_NAME = "IMManagerModule";

    public static int ERROR_CODE = 10004;
}
