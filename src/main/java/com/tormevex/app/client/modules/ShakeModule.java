/*
 * Wraps a ShakeDetector whose ShakeEventListener calls sendEvent on this module. JS turns
 * detection on and off with start and stop.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tormevex.app.client.util.ShakeDetector;

/**
 * Listens for shakes while JS wants them; each one reaches JS as onShakeListener.
 */
public class ShakeModule extends ReactContextBaseJavaModule {
    /**
     * One detector per module instance, created together with the module, so start and stop always
     * act on the same detector.
     */
    private final ShakeDetector detector = new ShakeDetector(new ShakeEventListener(this));

    public ShakeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ShakeModule";
    }

    /**
     * Emits through the device event emitter, where JS listeners subscribe by the same event name.
     */
    void sendEvent(String eventName, WritableMap params) {
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    @ReactMethod
    public void start() {
        detector.start(getReactApplicationContext());
    }

    @ReactMethod
    public void stop() {
        detector.stop();
    }
}
