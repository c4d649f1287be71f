/*
 * URL prefixes that the two web view clients intercept for native actions.
 */
package com.talvinix.vvpay;

public class PayConstants {
    public static final String PAY_SCHEME = "sqsdk://pay";

    public static final String OPENEDVV_SCHEME = "openedvv://";
}
