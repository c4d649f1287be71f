/*
 * Collects a response WritableMap and delivers it to JS Callbacks. The put methods write into the
 * current map. invokeError, invokeCancel and invokeCustomButton first replace it with a fresh map
 * holding one key, discarding anything put earlier. Exceptions thrown by callback.invoke are
 * printed and swallowed, so a failed delivery never reaches the caller.
 */
package com.tormevex.app.client.modules;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

public class PickerResponse {

    // Response map passed to JS callbacks
    private WritableMap map;

    public PickerResponse() {
        this.map = Arguments.createMap();
    }

    /**
     * Replaces the map rather than clearing it, so a map already returned by getMap or sent to a
     * callback is left untouched.
     */
    public void reset() {
        this.map = Arguments.createMap();
    }

    public @NonNull
    WritableMap getMap() {
        // Returns the live map: later put calls are visible to whoever holds it, until reset or
        // setMap swaps it out.
        return this.map;
    }

    public void putString(@NonNull String key, @NonNull String value) {
        this.map.putString(key, value);
    }

    /**
     * After this call, put methods write into props itself.
     */
    public void setMap(@NonNull WritableMap props) {
        this.map = props;
    }

    public void invoke(@NonNull Callback callback) {
        try {
            callback.invoke(this.map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, after putString("uri", u), invokeError(cb, "x") sends only {error: "x"},
     * because reset drops the uri entry.
     */
    public void invokeError(@NonNull Callback callback, @NonNull String error) {
        reset();
        this.map.putString("error", error);
        invoke(callback);
    }

    public void invokeCancel(@NonNull Callback callback) {
        reset();
        this.map.putBoolean("didCancel", true);
        invoke(callback);
    }

    public void invokeCustomButton(@NonNull Callback callback, @NonNull String action) {
        reset();
        this.map.putString("customButton", action);
        invoke(callback);
    }

    public void putInt(@NonNull String key, int value) {
        this.map.putInt(key, value);
    }

    /**
     * Sends data as given and neither reads nor changes this.map.
     */
    public void invokeMap(@NonNull Callback callback, WritableMap data) {
        try {
            callback.invoke(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void invokeArray(@NonNull Callback callback, WritableArray data) {
        try {
            callback.invoke(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putBoolean(@NonNull String key, boolean value) {
        this.map.putBoolean(key, value);
    }

    public void putDouble(@NonNull String key, double value) {
        this.map.putDouble(key, value);
    }
}
