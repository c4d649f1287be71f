/*
 * Passes a list of first-launch events to MobclickAgent with the context AnalyticsTracker stored
 * at init.
 */
package com.tormevex.app.client.w;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

final class FirstLaunchEventTask implements Runnable {

    final List events;

    FirstLaunchEventTask(List events) {
        this.events = events;
    }

    @Override
    public void run() {
        MobclickAgent.setFirstLaunchEvent(AnalyticsTracker.appContext, events);
    }

}
