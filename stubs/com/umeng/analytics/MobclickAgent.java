// Stand-in for the Umeng analytics SDK (plain): an analytics service. It sends nothing; it keeps the
// calls it was given, each as "name:arguments", so that they can be seen.
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each call is appended as its name, a colon and its arguments to one static thread-safe list that
 * is never cleared, and getCalls returns that list itself; nothing is sent.
 */
public class MobclickAgent {
  public enum PageMode {
    AUTO, MANUAL
  }

  private static final List<String> calls = new CopyOnWriteArrayList<>();

  public static List<String> getCalls() {
    return calls;
  }

  public static void setPageCollectionMode(PageMode mode) {
    calls.add("setPageCollectionMode:" + mode);
  }

  public static void onPause(Context context) {
    calls.add("onPause");
  }

  public static void onResume(Context context) {
    calls.add("onResume");
  }

  public static void onPageStart(String page) {
    calls.add("onPageStart:" + page);
  }

  public static void onPageEnd(String page) {
    calls.add("onPageEnd:" + page);
  }

  public static void onProfileSignIn(String profileId, String provider) {
    calls.add("onProfileSignIn:" + profileId + "," + provider);
  }

  public static void onProfileSignOff() {
    calls.add("onProfileSignOff");
  }

  public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
    calls.add("onEventObject:" + eventId + "," + attributes);
  }

  public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
    calls.add("onEventValue:" + eventId + "," + attributes + "," + value);
  }

  public static void setFirstLaunchEvent(Context context, List<String> events) {
    calls.add("setFirstLaunchEvent:" + events);
  }
}
