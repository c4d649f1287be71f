/*
 * The two payment channels PayManager can build a handler for.
 */
package com.tormevex.app.client.pay;

public enum PayChannel {
    ALIPAY,
    WFTONGPAY
}
