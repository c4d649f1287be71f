/*
 * Builds one static map of app constants that React Native reads through getConstants. Built-in
 * defaults go in first, then channel data, then every key of a JSON config file in the app's
 * external files directory, with later values replacing earlier ones. The same load also sets the
 * static debug flag that isDebug passes to AppLog. Other JS methods hand device identifiers to
 * promises, read a channel payload from the clipboard, and switch screenshot handling on the UI
 * thread. The map is built once, and afterwards only setIsEmu adds to it.
 */
package com.tormevex.app.client.modules;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.learnium.RNDeviceInfo.RNDeviceModule;

import com.tormevex.app.client.helper.ChannelUtil;
import com.tormevex.app.client.logging.AppLog;
import com.tormevex.app.client.logging.ChannelChecker;

import device.shuzilm.core.ShuzilmClient;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@ReactModule(name = "ConfModule")
public class ConfModule extends ReactContextBaseJavaModule  {
    private static final String TAG = "ConfModule";
    /**
     * Set only when the config file supplies a boolean IS_DEBUG; otherwise it stays false.
     */
    private static boolean isDebug;

    /**
     * Mirrors the last value JS passed to canScreenShotSwitch, and is true until that method is
     * first called.
     */
    public static boolean canScreenShotSwitch = true;

    public ConfModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    // The app's own external files dir, which other apps cannot write.
    private static File getConfigFile(Context ctx) {
        // Returns the first listed name that exists as a regular file in the external files
        // directory. With no match, or on any exception, the result is null and no file values are
        // loaded.
        try {
            String[] confFileNames = {"com.tormevex.app.client.conf.txt" };
            for (String confFileName : confFileNames) {
                File confFile = new File(ctx.getExternalFilesDir(null), confFileName);
                if (confFile.exists() && confFile.isFile())
                    return confFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stays null until first built, and its non-null state is what makes both loaders run only
     * once.
     */
    private static Map<String, Object> mConstants;
    private static void initConstants(Context ctx) {
        // Inside readConfigFile this check never fires, because that method has already returned
        // when the map exists.
        if(mConstants != null) return;
        mConstants = MapBuilder.newHashMap();
        mConstants.put("SERVER_ID", 1002);
        mConstants.put("NAME", "");
        mConstants.put("SDKINIT", new String[]{
        		"http://cms-pro.example/app/SdkInit"
        });
        mConstants.put("TIM_SDK_ID", 0);
        mConstants.put("APP_ID", AndroidUtilsModule.getAppId(ctx));
        mConstants.put("APP_KEY", AndroidUtilsModule.getAppKey(ctx));
        mConstants.put("IS_SHOW_SERVER_CHOOSE", false);
        mConstants.put("X86", ChannelChecker.isX86(ctx));
    }

    /**
     * Loads the config on first use and pushes the flag to AppLog on every call.
     */
    public static boolean isDebug(Context ctx) {
        readConfigFile(ctx);
        AppLog.setDebug(isDebug);
        return isDebug;
    }

    private static void readConfigFile(Context ctx) {
        if(mConstants != null) return;
        initConstants(ctx);
        // Channel values go in before the file is read, so a CHANNEL key in the file replaces
        // them.
        mConstants.put("CHANNEL", ChannelUtil.getChannelInfo(ctx));
        mConstants.put("CHANNEL_CHANGE_FLAG", ChannelUtil.getChannelMismatch());
        try {
            File conf = getConfigFile(ctx);
            // Returning here also skips the IS_DEBUG step. That leaves isDebug false when there is
            // no file or readJson gives null.
            if(conf == null) return;
            JSONObject item = JsonFileUtil.readJson(conf);
            if(null == item) return;
            Log.i(TAG, "read config file:" + conf.getAbsolutePath());

            Iterator<String> keys = item.keys();
            if(keys == null) return;
            while (keys.hasNext()) {
                String key = keys.next();
                Object v = item.get(key);
                Log.i(TAG, key + "==>" + v);
                // JSON arrays become String[] through getString, so [1, 2] is stored as {"1",
                // "2"}. Other values, including nested objects, are stored as org.json returns
                // them.
                if(v instanceof JSONArray) {
                    JSONArray array = (JSONArray) v;
                    String[] strings = new String[array.length()];
                    for(int i = 0; i < strings.length; i ++)
                        strings[i] = array.getString(i);
                    v = strings;
                }
                mConstants.put(key, v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(mConstants.containsKey("IS_DEBUG")) {
            try {
                // The cast accepts only a Boolean. A string value such as "true" throws
                // ClassCastException, which is caught, and isDebug keeps its previous value.
                isDebug = (boolean)mConstants.get("IS_DEBUG");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void canScreenShotSwitch(final boolean canScreenShotSwitch) {
        Log.i(TAG, "canScreenShotSwitch:" + canScreenShotSwitch);
        ConfModule.canScreenShotSwitch = canScreenShotSwitch;
        // The static flag is stored before the UI task is queued, so it already holds the new
        // value when ScreenShotSwitchTask runs.
        UiThreadUtil.runOnUiThread(new ScreenShotSwitchTask(this,canScreenShotSwitch));
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public Map<String, Object> getConstants() {
        Context ctx = getReactApplicationContext();
        // Building the map on the first request means the constants reach JS even if isDebug was
        // never called.
        readConfigFile(ctx); return mConstants;
    }

    @ReactMethod
    public void getIMEIValue(Promise promise) {
        final String imei = RNDeviceModule.getIMEI(getReactApplicationContext());
        promise.resolve(imei);
    }

    @ReactMethod
    public void getDeviceId(Promise promise) {
        Context ctx = getReactApplicationContext();
        promise.resolve(ChannelUtil.getDeviceId(ctx));
    }

    @ReactMethod
    public void getUniqueIdValue(Promise promise) {
        final String uniqueId = Settings.Secure.getString(getReactApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        promise.resolve(uniqueId);
    }

    @ReactMethod
    public void getShuzilmDeviceId(Promise promise){
        Context context = getReactApplicationContext();
        // The promise goes to ShuzilmClient along with the channel info and the app id; this
        // method does not settle it itself.
        ShuzilmClient.getDeviceId(context,ChannelUtil.getChannelInfo(context),AndroidUtilsModule.getAppId(context),promise);
    }

    @ReactMethod
    public  void getSmAntiFraudDeviceId( Promise promise){
        // The work is posted to the UI thread with the promise, and this method does not settle
        // the promise itself.
        UiThreadUtil.runOnUiThread(new SmAntiFraudCallback(this,promise));
    }

    @ReactMethod
    public void getCopyH5ChannelInfo(Promise promise) {
        String scId = "";
        String appId = "";
        try {
            // Any failure below is swallowed, and the promise still resolves with whatever was set
            // before the failure, "" by default. Failures include a clip with no text, text that
            // is not Base64 or JSON, and a missing key.
            ClipboardManager clipboard = (ClipboardManager) getReactApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.hasPrimaryClip()) {
                ClipData primaryClip = clipboard.getPrimaryClip();
                ClipData.Item item = primaryClip.getItemAt(0);
                String content = item.getText().toString();
                //Base64解码
                String result = new String(Base64.decode(content, Base64.NO_WRAP));
                if (!TextUtils.isEmpty(result)) {
                    JSONObject json = new JSONObject(result);
                    // Keys are read in order, so a payload with scId but no gameId returns that
                    // scId with appId "" and leaves the clipboard untouched. For example,
                    // {"scId":"7","gameId":"9"} resolves to {scId:"7", appId:"9"} and clears the
                    // clip.
                    scId = json.getString("scId");
                    appId = json.getString("gameId");
                    //在此处将剪切板清空
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
                }
            }
        } catch (Exception e) {

        }

        WritableMap map = Arguments.createMap();
        map.putString("scId", scId);
        map.putString("appId", appId);
        promise.resolve(map);
    }
    //设置模拟器标志位
    @ReactMethod
    public void setIsEmu(){
    	Context ctx = getReactApplicationContext();
        // The map must already exist, built by getConstants or isDebug. If this is called earlier,
        // mConstants is null and the call throws NullPointerException.
        mConstants.put("Emu", ChannelChecker.isEmulator(ctx));
    }
}
