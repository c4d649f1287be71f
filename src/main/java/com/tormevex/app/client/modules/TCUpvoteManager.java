/*
 * Backs a React Native view whose children are floating icons: the manager builds a HeartView with
 * a drawable id, and the "running" prop switches its animation on or off. Subclasses pass their
 * own JS view name and drawable through the package-private constructor.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.tormevex.app.client.resources.AppResources;

/**
 * "TCUpvoteView": thumbs up float up while its prop "running" is true.
 */
public class TCUpvoteManager extends ViewGroupManager<HeartView> {
    /**
     * The name JS uses for the view, which must be unique among registered view managers.
     */
    private final String name;
    private final int heartRes;

    public TCUpvoteManager() {
        this("TCUpvoteView", AppResources.DrawableRes.icon_like_png);
    }

    /**
     * Lets a subclass reuse the whole manager under another name with another icon.
     */
    TCUpvoteManager(String name, int heartRes) {
        this.name = name;
        this.heartRes = heartRes;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    protected HeartView createViewInstance(ThemedReactContext reactContext) {
        return new HeartView(reactContext, heartRes);
    }

    @ReactProp(name = "running")
    public void setRunning(HeartView view, boolean running) {
        view.setRunning(running);
    }

    @Override
    public void onDropViewInstance(HeartView view) {
        // Stopping the animation when React drops the view keeps it from running after the view
        // leaves the screen.
        view.setRunning(false);
    }
}
