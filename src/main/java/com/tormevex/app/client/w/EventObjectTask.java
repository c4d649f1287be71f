/*
 * Sends one event with an object-valued attribute map to MobclickAgent when run, using the context
 * AnalyticsTracker stored at init.
 */
package com.tormevex.app.client.w;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

final class EventObjectTask implements Runnable {

    final String eventId;
    final Map attributes;

    EventObjectTask(String eventId, Map attributes) {
        this.eventId = eventId;
        this.attributes = attributes;
    }

    @Override
    public void run() {
        MobclickAgent.onEventObject(AnalyticsTracker.appContext, eventId, attributes);
    }

}
