package com.talvinix.vvpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talvinix.vvpay.pay.IpaynowPaymentChannel;
import com.talvinix.vvpay.pay.PayResultCallback;
import com.talvinix.vvpay.pay.PaymentChannel;
import com.talvinix.vvpay.pay.WeifutongPaymentChannel;
import com.talvinix.vvpay.a.ToastUtil;
import com.talvinix.vvpay.a.UrlUtil;
import com.talvinix.vvpay.web.UrlWebViewClient;
import com.talvinix.vvpay.web.WebChromeHandler;
import com.talvinix.vvpay.util.web.WebViewHelper;

import java.util.HashMap;
import java.util.Map;

import lib.swiftpass.pay.PayTypes;
import lib.swiftpass.pay.model.OrderParams;

public class VVPayActivity extends Activity implements OrderQueryManager.OrderQueryListener {

    private static final String TAG = VVPayActivity.class.getSimpleName();
    /**
     * Intent extra keys. VVPayWebActivity uses the same KEY_URL and KEY_TYPE strings, but there
     * KEY_TYPE carries a string and here an int.
     */
    private static final String URL_KEY = "KEY_URL";
    private static final String TYPE_KEY = "KEY_TYPE";
    private static final String BUNDLE_KEY = "KEY_Bundle";
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_PAY = 7;
    public static final int TYPE_PAY_ALT = 8;
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    public static VVPayActivity instance;
    private WebView webView;
    private TextView titleView;
    private ImageView logoView;
    private String url;
    private int payType;
    private ProgressBar progressBar;
    /**
     * Created with the field, so onActivityResult can route file chooser results to it.
     */
    private WebChromeHandler webChromeClient = new WebChromeHandler(this);
    private WebViewClient webViewClient;

    /**
     * Registered as the VVPay JavaScript object; the WebView calls its methods on a background
     * thread, not the UI thread.
     */
    JsBridge jsBridge = new JsBridge();

    public class JsBridge {
        @JavascriptInterface
        public void sendDataToApp(String data) {
            if (VVPayManager.getInstance().getResultListener() != null) {
                VVPayManager.getInstance().getResultListener().onDataReceived(data);
            }
        }

        /**
         * webView页面关闭
         *
         */
        @JavascriptInterface
        public void closePage() {
            // On a page that is already closing, this only clears the polling flag, which makes
            // every running poller cancel itself at its next run.
            if (VVPayActivity.this.isFinishing()) {
                OrderQueryManager.needTimerQuery = false;
                return;
            }
            VVPayActivity.this.finish();
        }

        /**
         * 通知应用 goToDraw 并关闭页面
         */

        @JavascriptInterface
        public void goToDraw() {
            if (VVPayActivity.this.isFinishing()) {
                OrderQueryManager.needTimerQuery = false;
                return;
            }
            System.out.println("----------------------------------goToDraw");
            if (VVPayManager.getInstance().getResultListener() != null) {
                VVPayManager.getInstance().getResultListener().onDataReceived("goToDraw");
            }
            VVPayActivity.this.finish();
        }

        /**
         * webView Url用独立web显示
         *
         */
        @JavascriptInterface
        public void openWebUrl(final String webUrl) {
            Log.i(TAG, "调起webView url:" + webUrl);
            // Opens the URL in VVPayWebActivity; the type string URL makes it load with the
            // referer header.
            Intent intent = new Intent();
            intent.setClass(VVPayActivity.this, VVPayWebActivity.class);
            intent.putExtra(URL_KEY, webUrl);
            intent.putExtra(TYPE_KEY, "URL");
            startActivity(intent);
        }

        /**
         * webView HTML用独立web显示
         *
         */
        @JavascriptInterface
        public void openWebHtml(final String html) {
            Log.i(TAG, "调起webView html:" + html);
            // Sends raw HTML the same way; VVPayWebActivity wraps it in a body and loads it with
            // no base URL.
            Intent intent = new Intent();
            intent.setClass(VVPayActivity.this, VVPayWebActivity.class);
            intent.putExtra(URL_KEY, html);
            intent.putExtra(TYPE_KEY, "HTML");
            startActivity(intent);
        }

        /**
         * 定时查询订单状态
         *
         */
        @JavascriptInterface
        public void queryOrder(final String orderId) {
            if (VVPayActivity.this.isFinishing()) {
                OrderQueryManager.needTimerQuery = false;
                return;
            }
            // startQuery ignores empty ids and ids already being polled, so repeated calls for one
            // order start no second poller.
            orderQueryManager.startQuery(orderId);
        }
    }

    /**
     * This activity is the listener, so a paid order reloads this page through onPayFinished.
     */
    private OrderQueryManager orderQueryManager = new OrderQueryManager(this);

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the chrome handler for file choosers and, on pay pages, also to the
        // payment channel in progress.
        webChromeClient.onFileChooserResult(requestCode, resultCode, data);
        if (webViewClient != null && webViewClient instanceof PayWebViewClient) {
            ((PayWebViewClient) webViewClient).dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // TYPE_PAY returns to the app named in the scheme parameters before closing, TYPE_PAY_ALT
        // closes directly, and other types step back through WebView history first.
        if (payType == TYPE_PAY) {
            VVPayManager.getInstance().launchPackage(this);
            super.onBackPressed();
        } else if (payType == TYPE_PAY_ALT) {
            super.onBackPressed();
        } else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type and URL are read before initWebView and loadPayUrl because both branch on them.
        instance = this;
        payType = getIntent().getIntExtra(TYPE_KEY, TYPE_DEFAULT);
        url = getIntent().getStringExtra(URL_KEY);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ml_activity_vvpay);
        initWebView();
        loadPayUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing needTimerQuery makes every running poller cancel itself at its next run.
        webView.destroy();
        OrderQueryManager.needTimerQuery = false;
        instance = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    private boolean isKitKatBuggy() {
        // True only when the release string is exactly 4.4.3 or 4.4.4.
        return "4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE);
    }

    private void loadPayUrl() {
        if (payType == TYPE_DEFAULT) {
            webView.loadUrl(url);
        } else if (payType == TYPE_PAY || payType == TYPE_PAY_ALT) {
            // On those releases the pay URL is reached through a script redirect in an HTML
            // document whose base URL is the configured referer, instead of loadUrl; a URL p
            // becomes <script>window.location.href="p";</script>.
            if (isKitKatBuggy()) {
                webView.loadDataWithBaseURL(PayConfig.getH5PayReferer(),
                        "<script>window.location.href=\"" + url + "\";</script>", "text/html", "utf-8", null);
            } else {
                webView.loadUrl(url);
            }
        } else {
            webView.loadUrl(url);
        }
    }

    public void initWebView() {
        webView = findViewById(R.id.wv_content);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebViewHelper.configure(webView);
        // Pay types get PayWebViewClient, which intercepts payment schemes; other types use
        // UrlWebViewClient, its base class.
        if (payType == TYPE_PAY || payType == TYPE_PAY_ALT) {
            webViewClient = new PayWebViewClient(this);
        } else {
            webViewClient = new UrlWebViewClient(this);
        }
        webView.setWebViewClient(webViewClient);
        // The bridge is added only on API 17 and above, where only @JavascriptInterface methods
        // are visible to the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(jsBridge, "VVPay");
        }
        webView.setWebChromeClient(webChromeClient);
    }

    class PayWebViewClient extends UrlWebViewClient {
        /**
         * Channel of the mini-program payment in progress, kept so that activity results can reach
         * it.
         */
        private PaymentChannel currentPay;

        public PayWebViewClient(Activity activity) {
            super(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.w(TAG, "shouldOverrideUrlLoading url:" + url);
            // For any http(s) URL on the 4.4.3 or 4.4.4 releases, the WebView loads it itself.
            // Otherwise the URL is reloaded here, with a Referer header when one is configured.
            if (url.startsWith("https") || url.startsWith("http")) {

                if (isKitKatBuggy()) {
                    return false;
                }

                String h5PayReferer = PayConfig.getH5PayReferer();
                Map<String, String> headers = new HashMap<>();
                Log.i(TAG, "h5PayReferer:" + h5PayReferer);
                if (!TextUtils.isEmpty(h5PayReferer)) {
                    headers.put("Referer", h5PayReferer);
                    Log.i(TAG, " set h5PayReferer:" + h5PayReferer);
                }
                view.loadUrl(url, headers);
                return true;
            } else if (url.startsWith("weixin://") && (payType == TYPE_PAY || payType == TYPE_PAY_ALT)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Log.i(TAG, "客户端不存在!");
                    Toast.makeText(activity, R.string.ml_no_install_wechat, Toast.LENGTH_LONG).show();
                    VVPayManager.getInstance().launchPackage(VVPayActivity.this);
                    finishSafely();
                    return true;
                } catch (Exception e) {
                    // Other start failures are printed, and the URL is still reported as handled.
                    e.printStackTrace();
                    return true;
                }
            } else if (url.startsWith(PayConstants.PAY_SCHEME)) {

                if (url.startsWith(PayConstants.PAY_SCHEME + "/remittance_pull_weixin")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Log.i(TAG, "wechat客户端不存在!");
                        ToastUtil.showLong(activity, R.string.ml_no_install_wechat);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                } else if (url.startsWith(PayConstants.PAY_SCHEME + "/SWIFTPASS_XCX")) {
                    // SWIFTPASS_XCX builds mini-program order params from the query and pays
                    // through WeifutongPaymentChannel. For example, miniProgramType=2 gives type 2
                    // and a missing one gives 0, while a missing wftPathVersion or wftIsBack
                    // defaults to "1".
                    Map<String, String> params = UrlUtil.parseQuery(url);


                    OrderParams orderParams = new OrderParams();
                    orderParams.setTokenId(params.get("tokenId"));
                    orderParams.setAppId(params.get("appId"));
                    orderParams.setMiniProgramId(params.get("miniProgramId"));

                    String miniProgramType = params.get("miniProgramType");
                    String xcxOrderId = params.get("orderId");


                    orderParams.setMiniProgramType(TextUtils.isEmpty(miniProgramType) ? 0 : Integer.valueOf(miniProgramType));
                    orderParams.setPathVersion(TextUtils.isEmpty(params.get("wftPathVersion")) ? "1" : params.get("wftPathVersion"));
                    orderParams.setIsBack(TextUtils.isEmpty(params.get("wftIsBack")) ? "1" : params.get("wftIsBack"));
                    orderParams.setPayType(PayTypes.MINI_PROGRAM);
                    currentPay = new WeifutongPaymentChannel();
                    ((WeifutongPaymentChannel) currentPay).pay(VVPayActivity.this, new PayResultCallback() {
                        @Override
                        public void onPayResult(int result) {
                            // Result 1 starts polling the order id taken from the URL; any other
                            // result returns to the app and closes the page.
                            if (result == 1) {
                                VVPayActivity.this.jsBridge.queryOrder(xcxOrderId);
                            } else {
                                VVPayManager.getInstance().launchPackage(VVPayActivity.this);
                                finishSafely();
                            }
                        }
                    }, orderParams);
                    return true;

                } else if (url.startsWith(PayConstants.PAY_SCHEME + "/IPayNow_XCX")) {


                    // IPayNow_XCX passes everything after the prefix and ? as the pay info, while
                    // mhtOrderNo from the same query is the order to poll.
                    String payInfo = url.replace(PayConstants.PAY_SCHEME + "/IPayNow_XCX?", "");
                    Map<String, String> params = UrlUtil.parseQuery(url);
                    String xcxOrderId = params.get("mhtOrderNo");

                    currentPay = new IpaynowPaymentChannel();
                    ((IpaynowPaymentChannel) currentPay).pay(VVPayActivity.this, new PayResultCallback() {
                        @Override
                        public void onPayResult(int result) {
                            if (result == 1) {
                                VVPayActivity.this.jsBridge.queryOrder(xcxOrderId);
                            } else {
                                VVPayManager.getInstance().launchPackage(VVPayActivity.this);
                                finishSafely();
                            }
                        }
                    }, payInfo);
                    return true;

                }


                if (payType == TYPE_PAY) {
                    if (url.startsWith(PayConstants.PAY_SCHEME + "/success")) {
                    } else if (url.startsWith(PayConstants.PAY_SCHEME + "/cancel")) {
                        VVPayManager.getInstance().launchPackage(VVPayActivity.this);
                    } else if (url.startsWith(PayConstants.PAY_SCHEME + "/failure")) {
                        VVPayManager.getInstance().launchPackage(VVPayActivity.this);
                    } else if (url.startsWith(PayConstants.PAY_SCHEME + "/error")) {
                        VVPayManager.getInstance().launchPackage(VVPayActivity.this);
                    }
                    finishSafely();
                    return true;
                } else if (payType == TYPE_PAY_ALT) {
                    finishSafely();
                    return true;
                }
                // Other page types fall back to the base client.
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        /**
         * Finishes the activity held by the base client unless it is already finishing or
         * destroyed; exceptions are only printed.
         */
        final void finishSafely() {
            try {
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Forwards results only after a mini-program payment has been started through this client.
         */
        public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
            if (currentPay != null) {
                currentPay.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static void start(Activity context, int type, String url) {
        start(context, type, url, null);
    }

    /**
     * onCreate reads type and URL back from the extras, and a null bundle is left out of the
     * intent.
     */
    public static void start(Activity context, int type, String url, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, VVPayActivity.class);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(URL_KEY, url);
        if (bundle != null) {
            intent.putExtra(BUNDLE_KEY, bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void onPayFinished(String orderId, boolean isFirstPay) {
        // Closes the secondary web page first, then sets url to the success URL with the flag
        // (e.g. base/pay/vvpaysuccess?isFirst=true) and reloads it under the current type's
        // loading rule.
        if (VVPayWebActivity.instance != null) {
            VVPayWebActivity.instance.finish();
        }
        url = PayConfig.getSuccessUrl() + "?isFirst=" + isFirstPay;
        loadPayUrl();
    }
}
