package com.talvinix.vvpay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

class PayWebViewClient extends WebViewClient {
    /**
     * Used only to start the external wallet activities.
     */
    final VVPayWebActivity activity;

    PayWebViewClient(VVPayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(VVPayWebActivity.TAG, "shouldOverrideUrlLoading:" + url);

        //http链接加载时设置配置的referer
        if (url.startsWith("https")|| url.startsWith("http")) {
            String h5PayReferer = PayConfig.getH5PayReferer();
            // A fresh header map is built for each load; when the configured referer is empty the
            // map stays empty and loadUrl adds no extra header.
            Map<String,String> map = new HashMap<>();
            Log.i(VVPayWebActivity.TAG, "h5PayReferer:" + h5PayReferer);
            if(!TextUtils.isEmpty(h5PayReferer)) {
                map.put("Referer", h5PayReferer);
                Log.i(VVPayWebActivity.TAG, " set h5PayReferer:" + h5PayReferer);
            }
            view.loadUrl(url, map);
            // Returning true after issuing loadUrl here keeps the WebView from loading the same
            // URL a second time.
            return true;
        }

        //支付宝使用scheme拉起
        if (url.startsWith("alipays://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK starts the wallet app in its own task; CLEAR_TOP closes activities
                // above it if an instance is already running in that task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Log.i(VVPayWebActivity.TAG, "客户端不存在!");
            }catch (Exception e){
                e.printStackTrace();
            }
            // The scheme URL is consumed even when no app handles it, so the WebView never tries
            // to render a link it cannot load.
            return true;
        }
        // 微信使用scheme拉起
        else if(url.startsWith("weixin://")){
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Log.i(VVPayWebActivity.TAG, "客户端不存在!");
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }
        view.loadUrl(url);
        return true;
    }
}
