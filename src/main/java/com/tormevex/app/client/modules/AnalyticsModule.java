/*
 * Exposes AnalyticsTracker to JavaScript. Each @ReactMethod forwards its arguments, first
 * converting bridge types (ReadableMap, ReadableArray) into Java maps and lists. The constructor
 * initialises the tracker with the React context and registers the module as a lifecycle listener,
 * so host resume and pause reach the tracker together with the current activity.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.tormevex.app.client.w.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Analytics for JS: pages, events and the signed-in profile, through AnalyticsTracker; the app's
 * resume and pause are reported with them.
 */
public class AnalyticsModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    public AnalyticsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // The tracker is set up when the module is constructed, before any JS call can reach the
        // forwarding methods.
        AnalyticsTracker.init(reactContext);
        // Without this registration, onHostResume and onHostPause would not be called.
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "AnalyticsModule";
    }

    @ReactMethod
    public void onPageStart(String pageName) {
        AnalyticsTracker.onPageStart(pageName);
    }

    @ReactMethod
    public void onPageEnd(String pageName) {
        AnalyticsTracker.onPageEnd(pageName);
    }

    @ReactMethod
    public void onEvent(String eventId, ReadableMap attributes) {
        // Passes attribute values as typed objects, unlike onEventValue, which turns them into
        // text.
        AnalyticsTracker.onEvent(eventId, attributes.toHashMap());
    }

    @ReactMethod
    public void onEventValue(String eventId, ReadableMap attributes, int value) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : attributes.toHashMap().entrySet()) {
            // Values become text through String.valueOf: a JS number 3 arrives from toHashMap as a
            // double and becomes "3.0", and a null value becomes "null".
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        AnalyticsTracker.onEventValue(eventId, map, value);
    }

    @ReactMethod
    public void setFirstLaunchEvent(ReadableArray events) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < events.size(); i++) {
            // Elements are read as strings and kept in their original order.
            list.add(events.getString(i));
        }
        AnalyticsTracker.setFirstLaunchEvent(list);
    }

    @ReactMethod
    public void onProfileSignIn(String profileId, String provider) {
        AnalyticsTracker.onProfileSignIn(profileId, provider);
    }

    @ReactMethod
    public void onProfileSignOff() {
        AnalyticsTracker.onProfileSignOff();
    }

    @Override
    public void onHostResume() {
        // Forwards the app's return to the foreground, together with the activity React reports as
        // current.
        AnalyticsTracker.onResume(getCurrentActivity());
    }

    @Override
    public void onHostPause() {
        AnalyticsTracker.onPause(getCurrentActivity());
    }

    /**
     * Nothing is forwarded on host destroy.
     */
    @Override
    public void onHostDestroy() {
    }
}
