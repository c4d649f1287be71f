/*
 * Exposes AnimationPlayerView to JS as RCTVideoAnimateView. The loopTimes and url props are
 * forwarded to the view, every completed prop update triggers play(), and dropping the view
 * releases it. Five direct events are declared for the view.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.tormevex.app.client.view.AnimationPlayerView;

import java.util.Map;

import javax.annotation.Nonnull;

@ReactModule(name = VideoAnimateViewManager.REACT_CLASS)
public class VideoAnimateViewManager extends SimpleViewManager<AnimationPlayerView> {

    protected static final String REACT_CLASS = "RCTVideoAnimateView";

    /**
     * Each registrationName equals its event key, so JS receives, for example, onEnd events on an
     * onEnd prop.
     */
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put("onPrepare",      MapBuilder.of("registrationName", "onPrepare"));
        builder.put("onStart",      MapBuilder.of("registrationName", "onStart"));
        builder.put("onError",      MapBuilder.of("registrationName", "onError"));
        builder.put("onCancel",      MapBuilder.of("registrationName", "onCancel"));
        builder.put("onEnd",  MapBuilder.of("registrationName", "onEnd"));
        return builder.build();
    }

    @ReactProp(name = "loopTimes")
    public void setLoopTimes(AnimationPlayerView view, int loopTimes) {
        view.setLoopTimes(loopTimes);
    }

    @ReactProp(name = "url")
    public void setUrl(AnimationPlayerView view, String fileUrl) {
        view.setFileUrl(fileUrl);
    }

    @ReactProp(name = "extraData")
    public void setExtraData(AnimationPlayerView view, int extraData) {

    }

    @Nonnull
    @Override
    protected AnimationPlayerView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        return new AnimationPlayerView(reactContext);
    }

    /**
     * This runs after every prop in an update has been applied, so play() sees url and loopTimes
     * together. It runs on each later update as well, so any prop change calls play() again.
     */
    @Override
    protected void onAfterUpdateTransaction(@Nonnull AnimationPlayerView view) {
        super.onAfterUpdateTransaction(view);
        view.play();
    }

    /**
     * The view is released before the base class finishes dropping the instance.
     */
    @Override
    public void onDropViewInstance(@Nonnull AnimationPlayerView view) {
        view.release();
        super.onDropViewInstance(view);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

}
