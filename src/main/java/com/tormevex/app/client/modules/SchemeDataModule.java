package com.tormevex.app.client.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

/**
 * Hands JS the data of the push that opened the app (content and extend), once: it is cleared
 * when read. With none saved the map is empty.
 */
public class SchemeDataModule extends ReactContextBaseJavaModule {

    public SchemeDataModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SchemeDataModule";
    }

    @ReactMethod
    public void getPushSchemeData(Promise promise) {
        SharedPreferences prefs = getReactApplicationContext().getSharedPreferences("pushSchemeData", Context.MODE_PRIVATE);
        WritableMap map = Arguments.createMap();
        for (String key : new String[]{"content", "extend"}) {
            if (prefs.contains(key)) {
                map.putString(key, prefs.getString(key, null));
            }
        }
        prefs.edit().clear().commit();
        promise.resolve(map);
    }
}
