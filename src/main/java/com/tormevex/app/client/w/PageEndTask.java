/*
 * Ends manual tracking of one page name in MobclickAgent and logs that name. It pairs with a
 * PageStartTask for the same name.
 */
package com.tormevex.app.client.w;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

final class PageEndTask implements Runnable {

    final String pageName;

    PageEndTask(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void run() {
        MobclickAgent.onPageEnd(pageName);
        Log.i("MobclickAgent", "MobclickAgent.onPageEnd___"+pageName);
    }

}
