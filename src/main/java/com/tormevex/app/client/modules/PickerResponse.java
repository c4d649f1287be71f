package com.tormevex.app.client.modules;

import androidx.annotation.H;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

/**
 * Holds one mutable response map. Each invoke helper replaces it with a fresh map before adding
 * its single key, so anything put earlier is dropped.
 */
public class PickerResponse {

    // Response map passed to JS callbacks
    private WritableMap map;

    public PickerResponse() {
        this.map = Arguments.createMap();
    }

    public void reset() {
        this.map = Arguments.createMap();
    }

    public @H
    WritableMap getMap() {
        return this.map;
    }

    public void putString(@H String key, @H String value) {
        this.map.putString(key, value);
    }

    /**
     * Stores the given map itself, so later put calls write into the caller's map.
     */
    public void setMap(@H WritableMap props) {
        this.map = props;
    }

    /**
     * Any exception thrown by the callback is printed and swallowed.
     */
    public void invoke(@H Callback callback) {
        try {
            callback.invoke(this.map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void invokeError(@H Callback callback, @H String error) {
        reset();
        this.map.putString("error", error);
        invoke(callback);
    }

    public void invokeCancel(@H Callback callback) {
        reset();
        this.map.putBoolean("didCancel", true);
        invoke(callback);
    }

    public void invokeCustomButton(@H Callback callback, @H String action) {
        reset();
        this.map.putString("customButton", action);
        invoke(callback);
    }

    public void putInt(@H String key, int value) {
        this.map.putInt(key, value);
    }

    /**
     * Sends data instead of this.map and leaves the stored map unchanged.
     */
    public void invokeMap(@H Callback callback, WritableMap data) {
        try {
            callback.invoke(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void invokeArray(@H Callback callback, WritableArray data) {
        try {
            callback.invoke(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putBoolean(@H String key, boolean value) {
        this.map.putBoolean(key, value);
    }

    public void putDouble(@H String key, double value) {
        this.map.putDouble(key, value);
    }
}
