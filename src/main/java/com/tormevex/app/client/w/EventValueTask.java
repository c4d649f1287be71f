/*
 * Sends one event with string attributes and a numeric value to MobclickAgent, using the context
 * AnalyticsTracker stored at init. The map is the one passed to onEventValue, not a copy.
 */
package com.tormevex.app.client.w;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

final class EventValueTask implements Runnable {

    final String eventId;
    final Map attributes;
    final int value;

    EventValueTask(String eventId, Map attributes, int value) {
        this.eventId = eventId;
        this.attributes = attributes;
        this.value = value;
    }

    @Override
    public void run() {
        MobclickAgent.onEventValue(AnalyticsTracker.appContext, eventId, attributes, value);
    }

}
