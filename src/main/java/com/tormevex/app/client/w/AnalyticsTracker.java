/*
 * A static wrapper around the Umeng MobclickAgent analytics SDK. init switches page tracking to
 * manual and stores the context that the event tasks later pass to the SDK, so it must run before
 * onEvent, onEventValue or setFirstLaunchEvent. onResume does nothing until init has stored a
 * context. Page, profile and event calls are wrapped in small Runnable tasks and posted to the UI
 * thread. Every method catches and prints exceptions instead of throwing them to the caller.
 */
package com.tormevex.app.client.w;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.UiThreadUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class AnalyticsTracker {

    /**
     * Set by init and read by the event tasks on the UI thread; null until init succeeds.
     */
    static Context appContext;

    public static void onPause(Context ctx) {
        try {
            MobclickAgent.onPause(ctx);
            Log.i("MobclickAgent", "MobclickAgent.onPause");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void onResume(Context ctx) {
        try {
            // Skipped until init has stored a context. onPause has no such check, so a pause can
            // be reported without a matching resume.
            if (appContext == null) {
                return;
            }
            MobclickAgent.onResume(ctx);
            Log.i("MobclickAgent", "MobclickAgent.onResume");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void init(Context context) {
        try {
            // Page collection is set to manual, to match the explicit onPageStart and onPageEnd
            // calls.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
            // The context is stored only if the mode call did not throw.
            appContext = context;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void onPageStart(String pageName) {
        try {
            // This catch covers only the posting of the task. An exception thrown later inside the
            // task's run is not caught here.
            UiThreadUtil.runOnUiThread(new PageStartTask(pageName));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void onPageEnd(String pageName) {
        try {
            UiThreadUtil.runOnUiThread(new PageEndTask(pageName));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void onProfileSignOff() {
        try {
            UiThreadUtil.runOnUiThread(new ProfileSignOffTask());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void onProfileSignIn(String profileId, String provider) {
        try {
            UiThreadUtil.runOnUiThread(new ProfileSignInTask(profileId, provider));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * attributes is held by reference until the task runs, so changing the map after this call can
     * change what is sent.
     */
    public static void onEvent(final String eventId, final Map<String, Object> attributes) {
        try {
            UiThreadUtil.runOnUiThread(new EventObjectTask(eventId, attributes));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void onEventValue(String eventId, Map<String, String> attributes, int value) {
        try {
            UiThreadUtil.runOnUiThread(new EventValueTask(eventId, attributes, value));
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setFirstLaunchEvent(List<String> events) {
        try {
            UiThreadUtil.runOnUiThread(new FirstLaunchEventTask(events));
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
