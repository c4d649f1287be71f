package com.tormevex.app.client.w;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports a page start to MobclickAgent and logs it; AnalyticsTracker posts it to the UI thread.
 */
final class PageStartTask implements Runnable {

    final String pageName;

    PageStartTask(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void run() {
        MobclickAgent.onPageStart(pageName);
        String TAG = "MobclickAgent";
        Log.i(TAG, "MobclickAgent.onPageStart___"+pageName);
    }

}
