/*
 * Begins manual tracking of one page name in MobclickAgent and logs that name. It pairs with a
 * later PageEndTask for the same name.
 */
package com.tormevex.app.client.w;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

final class PageStartTask implements Runnable {

    final String pageName;

    PageStartTask(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void run() {
        MobclickAgent.onPageStart(pageName);
        Log.i("MobclickAgent", "MobclickAgent.onPageStart___"+pageName);
    }

}
