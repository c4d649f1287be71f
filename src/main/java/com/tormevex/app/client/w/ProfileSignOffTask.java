/*
 * Reports a profile sign-off to MobclickAgent when run.
 */
package com.tormevex.app.client.w;

import com.umeng.analytics.MobclickAgent;

final class ProfileSignOffTask implements Runnable {

    @Override
    public void run() {
        MobclickAgent.onProfileSignOff();
    }

}
