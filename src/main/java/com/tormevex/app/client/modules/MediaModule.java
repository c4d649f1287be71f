/*
 * Bridges playback to the MediaPlayerHelper singleton. play passes a callback that settles the
 * promise with the flag the helper reports, and stop ends playback and resolves at once with 0.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Plays a URL or file: the promise settles when playback ends, true when it completed and false
 * when something interrupted it.
 */
public class MediaModule extends ReactContextBaseJavaModule {

    public MediaModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MediaModule";
    }

    @ReactMethod
    public void play(String url, final Promise promise) {
        // Only exceptions thrown while the play call is being set up reach this catch. Later
        // outcomes arrive through the callback.
        try {
            MediaPlayerHelper.getInstance().play(url, getReactApplicationContext(), new MediaPlayerHelper.PlaybackCallback() {
                @Override
                public void onResult(Boolean isCompletion) {
                    // The Boolean is passed on unchanged as the promise value.
                    promise.resolve(isCompletion);
                }
            });
        } catch (Exception e) {
            promise.reject("-1", e.getMessage());
        }
    }

    @ReactMethod
    public void stop(Promise promise) {
        MediaPlayerHelper.getInstance().stopPlayback();
        promise.resolve(0);
    }
}
