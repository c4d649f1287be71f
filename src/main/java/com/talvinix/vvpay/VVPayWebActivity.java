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

import com.talvinix.vvpay.a.ToastUtil;
import com.talvinix.vvpay.util.web.WebViewHelper;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * webView显示
 *
 */
public class VVPayWebActivity extends Activity {
    static final String TAG = VVPayWebActivity.class.getSimpleName();
    private static final String URL_KEY = "KEY_URL";
    private static final String TYPE_KEY = "KEY_TYPE";
    /**
     * Set in onCreate and cleared in onDestroy; VVPayActivity.onPayFinished finishes the page
     * through this field.
     */
    public static VVPayWebActivity instance;
    private WebView webView;
    private String url;
    /**
     * Exposed as VVPay, the same name as the pay page's bridge, with closePage as its one method.
     */
    private WebJsBridge jsBridge = new WebJsBridge();

    public class WebJsBridge {

        @JavascriptInterface
        public void closePage() {
            VVPayWebActivity.this.finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        url = getIntent().getStringExtra(URL_KEY);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ml_activity_webview);
        initWebView();
        loadContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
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

    private void loadContent() {
        // The type extra must be present: URL loads with the referer header, and any other value
        // treats the URL extra as HTML.
        if (getIntent().getStringExtra(TYPE_KEY).equals("URL")) {
            String h5PayReferer = PayConfig.getH5PayReferer();
            Map<String, String> headers = new HashMap<>();
            Log.i(TAG, "loadData h5PayReferer:" + h5PayReferer);
            if (!TextUtils.isEmpty(h5PayReferer)) {
                headers.put("Referer", h5PayReferer);
                Log.i(TAG, "loadData set h5PayReferer:" + h5PayReferer);
            }
            webView.loadUrl(url, headers);
        } else {
            // The HTML is wrapped in an empty head and a body, so <p>x</p> becomes
            // <html><head></head><body><p>x</p></body></html>, and it is loaded with no base URL.
            StringBuilder data = new StringBuilder();
            data.append("<html>");
            data.append("<head>");
            data.append("</head>");
            data.append("<body>");
            data.append(url);
            data.append("</body>");
            data.append("</html>");
            webView.loadDataWithBaseURL(null, data.toString(), "text/html", "utf-8", null);
        }
    }

    public void initWebView() {
        webView = findViewById(R.id.web_content);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebViewHelper.configure(webView);
        // Added only on API 17 and above, where only annotated methods are visible to scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(jsBridge, "VVPay");
        }
        webView.setWebViewClient(new PayWebViewClient(this));
    }


    class PayWebViewClient extends WebViewClient {

        final Activity activity;

        public PayWebViewClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The prefix check matches both http and https; the URL is reloaded with the referer
            // header and reported as handled.
            if (url.startsWith("https") || url.startsWith("http")) {
                String h5PayReferer = PayConfig.getH5PayReferer();
                Map<String, String> headers = new HashMap<>();
                Log.i(TAG, "shouldOverrideUrlLoading h5PayReferer:" + h5PayReferer);
                if (!TextUtils.isEmpty(h5PayReferer)) {
                    headers.put("Referer", h5PayReferer);
                    Log.i(TAG, "shouldOverrideUrlLoading set h5PayReferer:" + h5PayReferer);
                }
                view.loadUrl(url, headers);
                return true;
            } else if (url.startsWith(PayConstants.OPENEDVV_SCHEME)) {
                // openedvv://closePage
                if (url.indexOf("closePage") != -1) {
                    instance.finish();
                }
                return true;
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Log.i(TAG, "客户端不存在!");
                    if (url.startsWith("weixin://")) {
                        ToastUtil.showLong(activity, R.string.ml_no_install_wechat);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
        }
    }
}
