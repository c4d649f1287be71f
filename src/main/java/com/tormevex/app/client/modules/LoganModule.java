package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import io.reactivex.schedulers.Schedulers;

/**
 * Uploads the app's log of a day to a server; the promise gets the HTTP status.
 */
public class LoganModule extends ReactContextBaseJavaModule {

    public LoganModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "LoganModule";
    }

    @ReactMethod
    public void upload(String serverUrl, String date, String userId, Promise promise) {
        Schedulers.io().scheduleDirect(new LoganUploadTask(this, serverUrl, date, userId, promise));
    }
}
