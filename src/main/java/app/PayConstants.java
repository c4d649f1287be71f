package app;

/**
 * The SDK's server and trade types. The server's base URL is a setting; setBaseUrl points the
 * endpoints at it.
 */
public class PayConstants {
    public static final String SDK_TRADE_TYPE = "pay.sdk.app";
    public static final String SDK_WRAPPER_TRADE_TYPE = "pay.sdk.wrapper";
    public static final String SIGN_SDK_TRADE_TYPE = "pay.sdk.sign";
    public static String baseUrl = "";
    public static String ORDER_URL = "";

    public static void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
        ORDER_URL = baseUrl + "spay/createOrder";
    }
}
